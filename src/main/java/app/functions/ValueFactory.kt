/*
 * Produces an empty result value on demand; the type rules out null.
 */
package app.functions

interface ValueFactory {
    fun createEmptyResult(): Any
}
