package upstream

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import datasource.DataRequest
import datasource.DataSource
import events.LoadInfo
import retry.RetryDecision
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor

/** Something a [Loader] can load. */
interface Loadable {
    @Throws(IOException::class)
    fun load()
}

/** Told how a load ended; decides on retries. */
interface LoadCallback {
    fun handleLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): RetryDecision
    fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)
    fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long)
}

/** A non-I/O failure during a load. */
class UnexpectedLoadException(cause: Throwable) : IOException("Unexpected ${cause.javaClass.simpleName}: ${cause.message}", cause)

/** Loads [dataRequest] through its own copy of the data source and parses it into [result]. */
class ParsedLoadTask(source: DataSource, uri: Uri, @JvmField val type: Int, private val parser: Parser) : Loadable {
    fun interface Parser {
        @Throws(IOException::class)
        fun parse(uri: Uri, input: InputStream): Any?
    }

    @JvmField val taskId = LoadInfo.ID_COUNTER.getAndIncrement()
    @JvmField val dataSource = DataSource(source.resolver)
    @JvmField val dataRequest = DataRequest(uri)
    @JvmField var result: Any? = null

    override fun load() {
        result = dataSource.open(dataRequest).use { parser.parse(dataSource.lastUri!!, it) }
    }
}

/** Retry policy: the minimum retries before a load error is final (6 for progressive live, else 3, unless set). */
class LoadErrorPolicy(private val minRetries: Int = -1) {
    fun minRetryCount(dataType: Int) = if (minRetries != -1) minRetries else if (dataType == 7) 6 else 3
}

/** Runs loads on [executor]; the callback hears of them on the thread that started them. */
class Loader(private val executor: Executor) {
    /** Starts [task] and returns the start time (elapsed realtime ms). */
    fun startLoading(task: ParsedLoadTask, callback: LoadCallback, @Suppress("UNUSED_PARAMETER") minRetryCount: Int): Long {
        val start = SystemClock.elapsedRealtime()
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        fun attempt(errors: Int) {
            executor.execute {
                val error = try { task.load(); null } catch (e: IOException) { e } catch (e: RuntimeException) { UnexpectedLoadException(e) }
                handler.post {
                    val now = SystemClock.elapsedRealtime()
                    if (error == null) callback.onLoadCompleted(task, now, now - start)
                    else {
                        val decision = callback.handleLoadError(task, now, now - start, error, errors + 1)
                        if (decision.isRetry()) handler.postDelayed({ attempt(if (decision.resetErrorCount) 0 else errors + 1) }, decision.retryDelayMs)
                    }
                }
            }
        }
        attempt(0)
        return start
    }

    companion object {
        const val TIME_UNSET = -9223372036854775807L
        @JvmField val DONT_RETRY = RetryDecision(3, TIME_UNSET, false)
    }
}
