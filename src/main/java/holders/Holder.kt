/*
 * Wraps one nullable value that cannot be reassigned after construction.
 */
package holders

class Holder(val value: Any?)
