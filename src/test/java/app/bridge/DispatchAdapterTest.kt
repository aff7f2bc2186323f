/*
 * Robolectric tests of DispatchAdapter, built by da from a wrapped object and an integer kind.
 * They cover network checks, camera compat choices, binder calls, JSON encoding, task bridges,
 * DASH manifest loads and errors, pooling and activity results. Callbacks append to g, and most
 * tests compare g with an exact expected sequence, so call order inside a test matters. JUnit
 * makes a new instance for each test, so g starts empty each time. Work posted to the main looper
 * runs only when idle() drains it.
 */
package app.bridge

import android.content.Intent
import android.hardware.camera2.*
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.*
import android.net.NetworkCapabilities.*
import android.os.*
import androidx.fragment.app.*
import app.platform.ResultCallback
import com.google.android.gms.tasks.TaskCompletionSource
import dash.DashSource
import datasource.*
import encoding.*
import events.*
import manifest.StreamManifest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import support.Descriptor
import upstream.*
import java.io.*

@RunWith(RobolectricTestRunner::class)
class DispatchAdapterTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val g = mutableListOf<Any?>()
    private val res = object : ResultCallback {
        override fun success(r: Any?) { g += r }
        override fun error(c: String, m: String?, d: Any?) { g += c }
        override fun notImplemented() { g += "NI" }
    }
    private fun da(o: Any?, k: Int = 0) = DispatchAdapter(o, k)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun checkAndPermission() {
        val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
        val a = da(app.cache.ObjectWrapper(cm)); val check = channel.ChannelCall("check")
        val c = shadowOf(ShadowNetworkCapabilities.newInstance())
        c.addCapability(NET_CAPABILITY_INTERNET); c.addTransportType(TRANSPORT_WIFI)
        // addTransportType returns the same capabilities, so the active network ends up with
        // internet, wifi and cellular.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, c.addTransportType(TRANSPORT_CELLULAR))
        a.onMethodCall(check, res)
        shadowOf(cm).setActiveNetworkInfo(null)
        a.onMethodCall(check, res)
        a.onMethodCall(channel.ChannelCall("listen"), res)
        da(res).v(true); da(res).D()
        // One entry per call: the names for wifi and cellular, none once the active network info
        // is cleared, NI for the unhandled listen, then what the two adapters over res reported.
        assertEquals(listOf(listOf("wifi", "mobile"), listOf("none"), "NI", true, "permissionRequestInProgress"), g)
    }

    @Test fun cameraCompat() {
        val cc = ShadowCameraCharacteristics.newCameraCharacteristics()
        fun range() = DispatchAdapter.getDynamicRange(CameraCharacteristicsWrapper(cc)).delegate
        val device = org.robolectric.shadow.api.Shadow.newInstanceOf("android.hardware.camera2.impl.CameraDeviceImpl")
        val kinds = listOf(23, 26, 35).map {
            // SDK_INT stays at 35 after the loop, so the dynamic-range checks below run at that
            // level.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", it)
            DispatchAdapter(device as CameraDevice, null).delegate.javaClass.simpleName
        }
        assertEquals(listOf("CameraDeviceCompatLegacy", "CameraDeviceCompat24", "CameraDeviceCompat28"), kinds)
        assertSame(dynamicrange.DynamicRangeDefaults.DEFAULT.delegate, range())
        val profiles = DynamicRangeProfiles(longArrayOf(2, 2, 0))
        shadowOf(cc).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles)
        assertSame(profiles, (range() as dynamicrange.DynamicRangesApi33).profiles)
    }

    @Test fun acceptBinderCall() {
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, r: Parcel?, f: Int): Boolean {
                // enforceInterface throws unless the parcel starts with the ServiceProxy
                // descriptor, so a recorded call shows the token was written.
                data.enforceInterface(service.ServiceProxy.DESCRIPTOR)
                return g.add(listOf(code, data.readInt(), data.readInt()))
            }
        }
        val src = TaskCompletionSource<Any?>()
        da(com.google.android.gms.common.internal.x_2(42)).accept(service.ServiceClient(binder), src)
        // One transaction: code 1, then the ints 1 and 42, where 42 is the value given to x_2.
        assertEquals(listOf(listOf(1, 1, 42)), g)
        assertNull(src.task.result)
    }

    @Test fun providerAndJson() {
        assertSame(ctx, (da(inject.InstanceHolder(ctx)).get() as backend.BackendContextFactory).context)
        class P(val n: String, val t: String?)
        val enc = JsonEncoder { v, c -> c.add("n", (v as P).n).add("t", v.t) }
        val fails = JsonEncoder { _, _ -> throw IOException() }
        fun json(skip: Boolean, v: Any) = da(JsonEncoderConfig(mapOf(P::class.java to enc), mapOf(), fails, skip)).encodeFromObject(v)
        assertEquals("""{"n":"a","t":null}""", json(false, P("a", null)))
        // With skip on, the null t is left out, and a list becomes a JSON array.
        assertEquals("""[{"n":"a"}]""", json(true, listOf(P("a", null))))
        // Any has no entry in the encoder map; the expected output for it is only "{".
        assertEquals("{", json(true, Any()))
    }

    @Test fun taskBridges() {
        val cont = object : coroutines.SuspendedContinuation {
            override fun cancel(c: Throwable?) = g.add("cancel")
            override fun resumeWith(r: Any?) { g += r }
        }
        val err = IOException()
        // TaskCompletionSource completes each task at once, so onComplete sees a result, an
        // exception and a cancellation in turn.
        for (set in listOf<TaskCompletionSource<Any?>.() -> Unit>({ setResult(5) }, { setException(err) }, { trySetCanceled() }))
            da(cont).onComplete(TaskCompletionSource<Any?>().apply(set).task)
        val out = object : output.ClosableOutput { override fun close() { g += "closed" } }
        da(actions.DeferredAction { g += "ran" }).onSuccess(null)
        da(out, 7).onSuccess(null); da(out, 7).onFailure(err)
        // The failure reaches resumeWith as Result.failure; kind 7 closes on success only, since
        // onFailure adds nothing.
        assertEquals(listOf(5, Result.failure<Any?>(err), "cancel", "ran", "closed"), g)
        val a = da(futures.ListResultFuture())
        assertEquals("ListFuture[$a]", a.setFuture(completer.Completer()))
        assertThrows(IllegalStateException::class.java) { a.setFuture(completer.Completer()) }
    }

    private val events = object : LoadEventListener {
        override fun loadStarted(i: LoadInfo, t: Int, a: Int, f: Any?, r: Int, d: Any?, s: Long, e: Long) { g += "started $t" }
        override fun loadCompleted(i: LoadInfo, t: Int) {}
        override fun loadCanceled(i: LoadInfo, t: Int) { g += "canceled $t" }
        override fun loadError(i: LoadInfo, t: Int, e: IOException, c: Boolean) { g += c }
    }
    private val ds = DataSource(ctx.contentResolver)
    private fun task() = ParsedLoadTask(ds, Uri.EMPTY, 4) { _, _ -> null }
    // Loader(Runnable::run) loads on the calling thread, but its callbacks are posted to that
    // thread's looper, the main one here, and need idle(); LoadErrorPolicy(1) sets the minimum
    // retries to 1.
    private fun source() = DashSource(ds, { _, _ -> null }, Loader(Runnable::run), LoadErrorPolicy(1), events, Handler(Looper.getMainLooper()), Uri.EMPTY)
    private fun load(s: DashSource, p: List<Long>, d: Descriptor? = null, pub: Long = 0, loc: Uri? = null) = task().run {
        result = StreamManifest(p.map { StreamManifest.Period(it) }, true, pub, loc, d)
        s.manifestUri = dataRequest.uri
        da(s).onLoadCompleted(this, 10_000, 300)
    }

    @Test fun dashManifestCompleted() {
        val s = source(); val loc = Uri.parse("https://a.b/m")
        // The offset is set to unset before the load that carries a direct UTC element of 00:01:40
        // after the epoch; the expected 90,000 equals 100,000 ms minus the 10,000 ms load end.
        load(s, listOf(0, 10, 20)); s.clockOffsetMs = Loader.TIME_UNSET
        load(s, listOf(10, 20, 30), Descriptor("urn:mpeg:dash:utc:direct:2014", "1970-01-01T00:01:40Z"), loc = loc)
        // Dropping period 0 moves firstPeriodId to 1, the load start is 10,000 − 300 = 9,700, and
        // manifestUri becomes the manifest's location.
        assertEquals(listOf(1, 9_700L, 10_000L, loc, 90_000L, 3), listOf(s.firstPeriodId, s.loadStartTimestampMs, s.loadEndTimestampMs, s.manifestUri, s.clockOffsetMs, s.timeline!!.periodCount))
        s.expiredPublishTimeUs = 5_000_000
        // Publish times 0 and 5,000 ms both sit at or below the 5,000,000 µs expired mark. The
        // first load is expected to start a new manifest load (type 4), and the second to end in
        // StaleManifestException.
        load(s, listOf(30))
        idle()
        assertTrue(s.fatalError == null && "started 4" in g)
        load(s, listOf(40), pub = 5_000)
        assertTrue(s.fatalError is errors.StaleManifestException)
        val file = File.createTempFile("tim", null).apply { writeText("2020-01-01T00:00:00Z\n") }
        val offsets = listOf("direct:2014" to "bad", "http-iso:2014" to "file://$file", "ntp:2012" to "", "sntp" to "", null to null).map { (k, v) ->
            val t = source()
            load(t, listOf(0), k?.let { Descriptor("urn:mpeg:dash:utc:$it", v) })
            idle()
            // Offsets within 5 s of the device's own wall clock map to null, leaving only those
            // that differ from it.
            t.clockOffsetMs.takeIf { Math.abs(it + SystemClock.elapsedRealtime() - System.currentTimeMillis()) > 5_000 }
        }
        // Only the http-iso file yields an offset: 2020-01-01T00:00:00Z is 1,577,836,800,000 ms,
        // and the offset is that minus elapsed realtime.
        assertEquals(listOf(null, 1_577_836_800_000L - SystemClock.elapsedRealtime(), null, null, null), offsets)
    }

    @Test fun dashLoadError() {
        val a = da(source())
        val delays = listOf(media.MediaParseException(null) to 1, IOException(DataSourceError(null, 2008)) to 1,
            IOException() to 3, IOException() to 9).map { (e, n) -> a.handleLoadError(task(), 0, 0, e, n).run { if (isRetry()) retryDelayMs else -1 } }
        // The parse error and the data source error with code 2008 are final at count 1. Plain I/O
        // errors retry after 2,000 ms at count 3 and after 5,000 ms at count 9, and the recorded
        // flags are true, true, false, false.
        assertEquals(listOf(-1L, -1L, 2_000L, 5_000L), delays)
        a.onLoadCanceled(task(), 0, 0, false)
        assertEquals(listOf(true, true, false, false, "canceled 4"), g)
    }

    @Test fun poolKeepsTen() = DispatchAdapter(12).run {
        List(12) { obtainPoolItem() }.forEach(::releasePoolItem)
        // Twelve items are released, and ten are kept in the delegate deque.
        assertEquals(10, (delegate as java.util.ArrayDeque<*>).size)
    }

    @Test fun fetcherAndResult() {
        val uri = Uri.parse("content://t/a")
        shadowOf(ctx.contentResolver).registerInputStream(uri, "hi".byteInputStream())
        val data = da(ctx.contentResolver).createModelLoader(loader.MultiLoaderFactory()).buildFetcher(uri)!!.load()
        assertEquals("hi", (data as InputStream).reader().readText())
        val fm = S_2(); val a = da(fm)
        fm.c.active["f1"] = object : v_2() { override fun w(q: Int, r: Int, d: Intent?) { g.add(listOf(q, r)) } }
        fm.E.add(N_2("gone", 1)); fm.E.add(N_2("f1", 7))
        repeat(3) { a.onActivityResult(activityresult.ActivityOutcome(-1, null)) }
        // Of three results, only one reaches the object under f1, with request code 7 and result
        // -1; the entry named gone has no active object.
        assertEquals(listOf(listOf(7, -1)), g)
        val n = requests.RequestTrackingFragment()
        assertTrue(da(n, 20).toString().endsWith("{fragment=$n}"))
    }
}
