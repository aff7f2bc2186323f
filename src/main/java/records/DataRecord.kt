/*
 * A record compared by value, holding two values, a kind number and an extra.
 */
package records

data class DataRecord(@JvmField val primary: Any?, @JvmField val secondary: Any?, val kind: Int, val extra: Any?)
