/*
 * Reposts every callback it receives to the main looper instead of running it on the calling
 * thread. The kind value picks the task classes: 0 uses one set, and any other value uses another.
 * No work happens inline; each call only enqueues a runnable on the shared main-thread handler.
 */
package app.channel

import android.os.Handler
import android.os.Looper
import androidx.activity.p_2
import app.bridge.SwitchRunnable
import app.dispatch2.DispatchRunnable
import app.platform.ResultCallback
import app.relay.RelayTask
import app.reply.ReplySink

class MainThreadEventSink(
    @JvmField val sink: ReplySink,
    val kind: Int
) : ResultCallback {
    val handler = Handler(Looper.getMainLooper())

    override fun success(result: Any?) {
        when(kind) {
            0 -> {
                handler.post(RelayTask(12, this, result))
            }
            else -> {
                handler.post(DispatchRunnable(20, this, result))
            }
        }

    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any? ) {
        when(kind) {
            0 -> {
                handler.post(SwitchRunnable(this, errorCode, errorMessage, errorDetails, 7))
            }
            else -> {
                handler.post(SwitchRunnable(this, errorCode, errorMessage, errorDetails, 18  ))
            }
        }

    }

    override fun notImplemented() {
        when(kind) {
            0 -> {
                // Only this branch hands the wrapped sink straight to the task; every other branch
                // passes this wrapper.
                handler.post(SinkTask(sink, 0))
            }
            else -> {
                handler.post(p_2(this, 18))
            }
        }
    }
}
