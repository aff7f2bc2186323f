/*
 * Holds the single constant COROUTINE_SUSPENDED and nothing else.
 */
package coroutines

enum class SuspendState { COROUTINE_SUSPENDED }
