package results

object ResultLists {
    /** The pigeon success envelope. */
    fun wrapResult(result: Any?): List<Any?> = listOf(result)
}
