package app.util

object Numbers {
    /** A capacity of at least [n]. */
    @JvmStatic
    fun capacityFor(n: Int): Int = n
}
