package actions

/** Work run once a future succeeds. */
fun interface DeferredAction {
    fun run()
}
