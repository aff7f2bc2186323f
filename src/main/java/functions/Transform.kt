/*
 * A single-method transform from one nullable input to a nullable output, usable as a lambda.
 */
package functions

fun interface Transform {
    fun apply(input: Any?): Any?
}
