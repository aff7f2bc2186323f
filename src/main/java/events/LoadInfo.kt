package events

import datasource.DataRequest
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

/** Facts of one load reported to a [LoadEventListener]. */
class LoadInfo(val taskId: Long, val dataRequest: DataRequest?, val elapsedRealtimeMs: Long, val loadDurationMs: Long) {
    constructor(loadDurationMs: Long) : this(-1, null, 0, loadDurationMs)
    constructor(taskId: Long, dataRequest: DataRequest, elapsedRealtimeMs: Long) : this(taskId, dataRequest, elapsedRealtimeMs, 0)

    companion object {
        /** Source of load task ids. */
        @JvmField val ID_COUNTER = AtomicLong()
    }
}

/** The player's listener of a media source's loads. */
interface LoadEventListener {
    fun loadStarted(info: LoadInfo, dataType: Int, trackType: Int, format: Any?, selectionReason: Int, selectionData: Any?, startUs: Long, endUs: Long)
    fun loadCompleted(info: LoadInfo, dataType: Int)
    fun loadCanceled(info: LoadInfo, dataType: Int)
    fun loadError(info: LoadInfo, dataType: Int, error: IOException, wasCanceled: Boolean)
}
