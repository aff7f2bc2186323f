package app.engine

fun interface ResourceRef {
    /** The wrapped resource. */
    fun get(): Any?
}
