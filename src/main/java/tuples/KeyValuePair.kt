/*
 * Pairs a String key with a nullable value, both fixed at construction.
 */
package tuples

class KeyValuePair(@JvmField val key: String, @JvmField val value: Any?)
