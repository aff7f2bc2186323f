package channel

import app.platform.ResultCallback

/** Handles method calls from the engine. */
interface CallHandler {
    fun onMethodCall(call: ChannelCall, result: ResultCallback)
}

/** One method call handed in by the engine. */
class ChannelCall(@JvmField val method: String)
