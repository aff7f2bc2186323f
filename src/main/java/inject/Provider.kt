/*
 * Same get as ComponentProvider, but not a fun interface, so no Kotlin lambda form.
 */
package inject

interface Provider {
    fun get(): Any?
}
