package messages

/** A number with two values. */
class NumberedPair(@JvmField var number: Int, @JvmField val first: Any?, @JvmField val second: Any?)
