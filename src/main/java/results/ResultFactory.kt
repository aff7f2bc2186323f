package results

object ResultFactory {
    /** The failed [Result] a continuation is resumed with. */
    @JvmStatic fun createFailure(error: Throwable): Any = Result.failure<Any?>(error)
}
