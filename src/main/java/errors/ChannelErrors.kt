package errors

import app.dispatch.ChannelError
import outcome.Outcomes

object ChannelErrors {
    /** The failed result of a channel that gave no usable reply. */
    fun connectionError(code: String, message: String, details: String): Any? = Outcomes.failure(ChannelError(code, message, details))
}
