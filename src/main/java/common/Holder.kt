package common

/** Holds three values. */
class Holder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)
