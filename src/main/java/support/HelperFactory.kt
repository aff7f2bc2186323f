/*
 * Declares buildHelper, whose implementations return an untyped result.
 */
package support

interface HelperFactory {
    fun buildHelper(): Any
}
