/*
 * Consumes one result in a mode set by kind. Kind 0 forwards it to a ValueConsumer target and
 * throws if none is set. Kind 1 passes a FontResult to a t_2 target, using FontResult(-3) in place
 * of null. Any other kind delivers it to every reply pending under the target string key.
 */
package app.tasks

import app.consumer.ValueConsumer
import app.fonts.FontRequests
import app.fonts.FontResult
import com.google.android.gms.common.internal.t_2

class ResultConsumer(var target: Any?, val kind: Int) : ValueConsumer {
    constructor() : this(null, 0)

    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                if (target == null) {
                    throw NullPointerException("Listener is not set.")
                }
                (target as ValueConsumer).accept(result)
            }
            1 -> {
                var taskResult = result as FontResult?
                if (taskResult == null) {
                    taskResult = FontResult(-3)
                }
                (target as t_2).D(taskResult)
            }
            else -> {
                val taskResult = result as FontResult?
                val list = synchronized(FontRequests.lock) {
                    val list = FontRequests.pendingReplies.get(target as String)
                    if (list == null) {
                        return
                    }
                    FontRequests.pendingReplies.remove(target as String)
                    list
                }
                var i = 0
                while (i < list.size) {
                    list[i].accept(taskResult)
                    i++
                }
            }
        }
    }
}
