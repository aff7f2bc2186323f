/*
 * Gives a message-first state check that throws IllegalStateException when false.
 */
package checks

object Checks {
    @JvmStatic fun checkState(message: String, condition: Boolean) = check(condition) { message }
}
