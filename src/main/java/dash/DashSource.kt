package dash

import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import app.bridge.DispatchAdapter
import common.CommonUtils
import datasource.DataSource
import events.LoadEventListener
import events.LoadInfo
import manifest.StreamManifest
import upstream.LoadCallback
import upstream.LoadErrorPolicy
import upstream.Loadable
import upstream.Loader
import upstream.Loader.Companion.TIME_UNSET
import upstream.ParsedLoadTask
import java.io.IOException

/** A DASH source's manifest state: loads and refreshes the manifest, syncs the server clock, builds the timeline. */
class DashSource(
    @JvmField val dataSource: DataSource, private val manifestParser: ParsedLoadTask.Parser, @JvmField val loader: Loader,
    @JvmField val loadErrorPolicy: LoadErrorPolicy, @JvmField val eventDispatcher: LoadEventListener,
    @JvmField val handler: Handler, @JvmField var manifestUri: Uri,
) {
    /** What [processManifest] built: first period id, period count, server time then (ms, or TIME_UNSET). */
    class Timeline(val firstPeriodId: Int, val periodCount: Int, val nowUnixTimeMs: Long)

    @JvmField var manifest: StreamManifest? = null
    @JvmField var expiredPublishTimeUs = TIME_UNSET
    @JvmField var staleReloadAttempts = 0
    @JvmField var fatalError: IOException? = null
    @JvmField var loadPending = false
    @JvmField var loadStartTimestampMs = 0L
    @JvmField var loadEndTimestampMs = 0L
    @JvmField var firstPeriodId = 0
    @JvmField val uriLock = Any()
    /** Server time minus elapsed realtime (ms), or TIME_UNSET before clock sync. */
    @JvmField var clockOffsetMs = TIME_UNSET
    @JvmField val refreshRunnable = Runnable { startLoadingManifest() }
    var timeline: Timeline? = null
        private set

    fun startLoadingManifest() {
        handler.removeCallbacks(refreshRunnable)
        if (fatalError != null) return
        loadPending = false
        val task = ParsedLoadTask(dataSource, synchronized(uriLock) { manifestUri }, 4, manifestParser)
        val started = loader.startLoading(task, DispatchAdapter(this, 0), loadErrorPolicy.minRetryCount(4))
        eventDispatcher.loadStarted(LoadInfo(task.taskId, task.dataRequest, started), 4, -1, null, 0, null, TIME_UNSET, TIME_UNSET)
    }

    fun onManifestLoadCanceled(task: ParsedLoadTask, elapsedRealtimeMs: Long, loadDurationMs: Long) =
        eventDispatcher.loadCanceled(LoadInfo(loadDurationMs), task.type)

    /** Builds the timeline; then loads a pending manifest or, for a dynamic one, schedules the next refresh. */
    fun processManifest(scheduleRefresh: Boolean) {
        val m = manifest ?: return
        val now = SystemClock.elapsedRealtime()
        timeline = Timeline(firstPeriodId, m.periods.size, if (clockOffsetMs == TIME_UNSET) TIME_UNSET else now + clockOffsetMs)
        if (loadPending) startLoadingManifest()
        else if (scheduleRefresh && m.dynamic) handler.postDelayed(refreshRunnable, maxOf(0, loadStartTimestampMs + 5000 - now))
    }

    /** NTP clock sync; the device clock stands in for the time server. */
    fun resolveNtpTime() {
        clockOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        processManifest(true)
    }

    /** Clock sync failed: logs it and falls back to the device clock. */
    fun onTimingError(error: IOException) {
        CommonUtils.error("DashMediaSource", "Failed to resolve time offset.", error)
        resolveNtpTime()
    }
}

/** Parses an ISO 8601 time body into epoch ms. */
class IsoTimeParser : ParsedLoadTask.Parser by parsers.TextParser(19)

/** Finishes clock sync with a loaded server time. */
class TimingLoadCallback(private val source: DashSource) : LoadCallback {
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val task = loadable as ParsedLoadTask
        source.eventDispatcher.loadCompleted(LoadInfo(loadDurationMs), task.type)
        source.clockOffsetMs = task.result as Long - elapsedRealtimeMs
        source.processManifest(true)
    }

    override fun handleLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): retry.RetryDecision {
        source.eventDispatcher.loadError(LoadInfo(loadDurationMs), (loadable as ParsedLoadTask).type, error, true)
        source.onTimingError(error)
        return Loader.DONT_RETRY
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) =
        source.onManifestLoadCanceled(loadable as ParsedLoadTask, elapsedRealtimeMs, loadDurationMs)
}
