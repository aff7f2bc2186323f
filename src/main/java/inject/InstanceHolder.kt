/*
 * Wraps one instance, fixed at construction and possibly null, in a public field.
 */
package inject

class InstanceHolder(@JvmField val instance: Any?)
