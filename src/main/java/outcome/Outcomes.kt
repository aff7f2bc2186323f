package outcome

import app.dispatch.ChannelError

object Outcomes {
    /** The pigeon error envelope: [code, message, details]. */
    fun wrapError(e: Throwable): List<Any?> =
        if (e is ChannelError) listOf(e.code, e.message, e.details)
        else listOf(e.javaClass.simpleName, e.toString(), "Cause: ${e.cause}, Stacktrace: ${e.stackTraceToString()}")

    /** [e] as a failed result. */
    fun failure(e: Throwable): Any? = Result.failure<Unit>(e)
}
