/*
 * A single-method function from one nullable value to another, usable as a lambda.
 */
package function

fun interface Function {
    fun apply(arg: Any?): Any?
}
