/*
 * Exercises DispatchRunnable, which takes an op number and two arguments, plus a second
 * constructor taking a context and a task. A single object `h` implements every callback interface
 * the ops reach and appends what it receives to `g`. Tests therefore assert on g's contents, often
 * through its string form with eq. Messages sent through h are decoded with StandardCodec and
 * answered at once with an encoded ["tile"] reply. That answer is how tileRequest gets its tile
 * back.
 */
package app.dispatch2

import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics.*
import android.os.*
import app.platform.*
import app.platform.Messenger
import appcheck.*
import com.dexterous.flutterlocalnotifications.b_2
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.tasks.TaskCompletionSource as Tcs
import common.Holder
import io.flutter.plugins.camera.*
import io.flutter.plugins.firebase.auth.c_2
import mobilescanner.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import player.*
import rtsp.*
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
  /**
   * A new list for each test method, filled only by h and a few inline lambdas.
   */
  val g = ArrayList<Any?>()
  /**
   * error stores only the code, onSessionError stores the throwable if present, and send stores
   * [channel, decoded arguments] before replying.
   */
  private val h = object : ResultCallback, EventEmitter, Messenger, RtspConnection.SessionListener, source.ProgressivePeriod.Listener, fonts.FontRequestCallback {
    override fun success(v: Any?) { g.add(v) }
    override fun error(c: String, m: String?, d: Any?) { g.add(c) }
    override fun notImplemented() {}
    override fun send(c: String, m: ByteBuffer?, r: java.util.function.Consumer<ByteBuffer?>?) {
      g.add(listOf(c, StandardCodec().decodeMessage(m))); r?.accept(StandardCodec().encodeMessage(arrayListOf("tile")))
    }
    override fun setStreamHandler(c: String, h: EventStreamHandler?) {}
    override fun onSessionError(m: String, e: Throwable?) { g.add(e ?: m) }
    override fun onResponse(m: Int, v: Any?) { g.add(v) }
    override fun onSourceInfoRefreshed(us: Long, s: Boolean, l: Boolean) { g.add(listOf(us, l)) }
    override fun onPrepared(p: source.ProgressivePeriod) { g.add(p) }
    override fun onTypefaceReady(t: Typeface) { g.add(t) }
    override fun onRequestFailed(r: Int) {}
  }
  val ctx = RuntimeEnvironment.getApplication()
  val main = Looper.getMainLooper()
  fun r(t: Int, o: Any?, p: Any?) = DispatchRunnable(t, o, p).run()
  /**
   * Compares against the string form, so lists and maps are matched by their toString.
   */
  fun eq(e: Any?, a: Any?) = assertEquals(e, "$a")

  @Test fun scannerAnswers() {
    r(3, app.scanner.ScannerEventStreamHandler(h, 3), platform.DeviceOrientation.LANDSCAPE_LEFT)
    val p = ScannerPlugin().apply { pendingResult = h }
    // After the "bad" error, the call with 1 adds nothing to g. The result is set again before the
    // list [1] is answered as a barcode event.
    r(4, p, "bad"); r(7, p, 1)
    p.pendingResult = h; r(7, p, listOf(1))
    r(5, h, scannerstart.StartResult(7, 6.0, 4.0, "U", true, 90, 0, 2, 1))
    // Op 6 maps each exception type to its own error code, with a plain Exception falling back to
    // the generic one.
    listOf(AlreadyStartedException(), CameraErrorException(), NoCameraException(), Exception()).forEach { r(6, it, h) }
    // Index 3 holds the map built by op 5 from the start result, with width and height nested; it
    // is removed so the remaining codes line up.
    eq("[7, {width=6.0, height=4.0}, U, true, 90, 0, 2, 1]", (g.removeAt(3) as Map<*, *>).values)
    eq("[{name=orientationChanged, data=LANDSCAPE_LEFT}, BARCODE, {name=barcode, data=[1]}, ALREADY_STARTED, CAMERA, NO_CAMERA, GENERIC]",
      g.map { "$it".removeSurrounding("MOBILE_SCANNER_", "_ERROR") })
    // Op 21 sends notifyError with the JSON object as an empty map on channel "n". A notifier
    // without an invoker sends nothing.
    g.clear(); r(21, notifications.ErrorNotifier(messaging.MethodInvoker(h, "n")), org.json.JSONObject())
    r(21, notifications.ErrorNotifier(null), null)
    eq("[[n, [notifyError, {}]]]", g)
  }

  @Test fun cameraEvents() {
    // Only the AE region count is set, so the initialized event reports exposure points as
    // supported and focus points as not.
    val cc = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CONTROL_MAX_REGIONS_AE, 1) }
    val cam = h_2(Holder(Handler(main), null, s_2(h, "1"))); val pt = h_2.Point(h_2.Properties(cc))
    cam.a.b += mapOf("EXPOSURE_LOCK" to exposure.ExposureLockFeature(exposure.ExposureMode.AUTO),
      "AUTO_FOCUS" to focus.AutoFocusFeature(focus.FocusMode.LOCKED), "EXPOSURE_POINT" to pt, "FOCUS_POINT" to pt)
    r(12, util.ValueHolder(cam), preview.PreviewSizeInfo(android.util.Size(6, 4)))
    // The initialized event is posted to the main looper and reaches h only after this idle.
    shadowOf(main).idle()
    r(13, Holder(null, MessengerRef(h), null), platform.DeviceOrientation.PORTRAIT_DOWN)
    r(15, cam.h, "boom")
    // The common channel prefix is stripped so only the API and method names remain.
    eq("[[EventApi.initialized1, [[[6.0, 4.0], AUTO, LOCKED, true, false]]], [GlobalEventApi.deviceOrientationChanged, [PORTRAIT_DOWN]], " +
      "[EventApi.error1, [boom]]]", "$g".replace("dev.flutter.pigeon.camera_android.Camera", ""))
  }

  @Test fun authReset() {
    val t = Tcs<Any>(); c_2.Z[1] = 1
    // When the call throws, the shared map keeps its entry and the task fails with "x". Otherwise
    // the map is cleared and the task completes with null.
    r(16, object : c_2() { override fun b() = error("x") }, t)
    eq("{1=1} x", "${c_2.Z} ${t.task.exception?.message}")
    val t2 = Tcs<Any>(); r(16, c_2(), t2)
    eq("{} null", "${c_2.Z} ${t2.task.result}")
  }

  @Test fun appCheck() {
    val store = AppCheckTokenStore(ctx, "k")
    // Op 23 stores the token, and op 22 on a new client loads it back from the same store and
    // completes with null.
    r(23, AppCheckClient(store), AppCheckToken("t", 5, 60))
    val c = AppCheckClient(store); val t = Tcs<Any>(); r(22, c, t)
    eq("t 60 null", c.cachedToken!!.run { "$token $expiresIn ${t.task.result}" })
    val prefs = store.preferences.get() as android.content.SharedPreferences
    // With the token type set to "X", loading leaves no cached token and the preferences end up
    // empty.
    prefs.edit().putString("com.google.firebase.appcheck.TOKEN_TYPE", "X").apply()
    val c2 = AppCheckClient(store); val t2 = Tcs<Any>(); r(22, c2, t2)
    eq("null {} null", "${c2.cachedToken} ${prefs.all} ${t2.task.result}")
  }

  @Test fun deferred() {
    val d = components.DeferredProvider(); val p = inject.ComponentProvider { 1 }
    d.pendingHandler = inject.DeferredHandler { g.add(it) }
    // Op 99 hands the provider to the pending handler once; a second call throws
    // IllegalStateException.
    r(99, d, p); assertSame(p, g[0])
    assertThrows(IllegalStateException::class.java) { r(99, d, p) }
  }

  @Test fun safetyNet() {
    // Without the services package installed, the task fails with a message mentioning "missing";
    // once installed, it yields a SafetyNetApiClient.
    val t = Tcs<Any>(); DispatchRunnable(ctx, t).run()
    assertTrue("missing" in "${t.task.exception}")
    shadowOf(ctx.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 13000000 })
    val t2 = Tcs<Any>(); DispatchRunnable(ctx, t2).run()
    assertTrue(t2.task.result is safetynet.SafetyNetApiClient)
  }

  @Test fun rtsp() {
    val out = java.io.ByteArrayOutputStream()
    val conn = RtspConnection(android.net.Uri.parse("rtsp://u:p@h/s"), "UA", h, RtspChannel(out) { it.run() })
    val cb = t_2(0, null, null).apply { c = conn }
    // Op 8 feeds the given lines to the connection as one received message.
    fun recv(vararg l: String) = r(8, cb, collect.ArrayBackedSequence(l.toList()))
    var n = 50
    // Registers a pending request under the next CSeq, starting at 51, then delivers a response
    // carrying that CSeq.
    fun res(code: Int, method: Int, vararg l: String) {
      RtspConnection.pendingRequests(conn).put(++n, PendingRequest(method, b_2(4).apply { H(l.toList()) }.I(), conn.uri))
      recv("RTSP/1.0 $code x", "CSeq: $n", *l)
    }
    res(200, 2, "", "v=0"); res(200, 4, ""); res(200, 6, ""); res(200, 10, "Session: a", "Transport: T", "")
    // No request waits under CSeq 11, so this response adds nothing to g.
    recv("RTSP/1.0 200 x", "CSeq: 11", "")
    eq("[t_2, b_2, t_2, ResponseWrapper]", g.map { it!!.javaClass.simpleName })
    g.clear(); val s = RtspConnection.requestSender(conn); val auth = "WWW-Authenticate: Basic realm=\"r\""
    // The first 401 is answered by a retry with credentials. Its 461 then reports an
    // UnsupportedTransportException, while the TCP attempt's 461 reports a plain error.
    s.send(10, conn.uri, "RTP/AVP;unicast"); recv("RTSP/1.0 401 x", "CSeq: 0", auth, ""); recv("RTSP/1.0 461 x", "CSeq: 1", "")
    s.send(10, conn.uri, "RTP/AVP/TCP"); recv("RTSP/1.0 461 x", "CSeq: 2", "")
    s.send(6, conn.uri); recv("RTSP/1.0 401 x", "CSeq: 3", auth, "")
    // A SETUP 200 without a Session header fails as malformed data. A 302 without Location reports
    // its own message, and the 301 replaces the uri and credentials.
    res(200, 10, "Transport: T", ""); res(302, 5, ""); res(301, 5, "Location: rtsp://a:b@x/y", "")
    // The server-sent GET_PARAMETER is answered with 405, echoing CSeq 40, the user agent and
    // session "a".
    recv("GET_PARAMETER rtsp://h/s RTSP/1.0", "CSeq: 40", "")
    eq("[SETUP 461, SETUP 461, PLAY 401, MalformedDataException, Redirection without new location.]", g.map { (it as? Exception)?.run { cause?.javaClass?.simpleName ?: message } ?: it })
    assertTrue(g[0] is UnsupportedTransportException && g[1] !is UnsupportedTransportException)
    eq("rtsp://x/y a 41", "${conn.uri} ${conn.credentials!!.username} ${conn.messageHandler.number}")
    val w = "$out"; assertTrue("Authorization: Basic dTpw" in w && w.endsWith("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 40\r\nUser-Agent: UA\r\nSession: a\r\n\r\n"))
    g.clear(); val broken = RtspConnection(conn.uri, "UA", h, RtspChannel(object : java.io.OutputStream() { override fun write(b: Int) = throw java.io.IOException() }) { it.run() })
    // The first send fails on the throwing stream and reports an IOException cause. After closed
    // is set, the second send reports nothing.
    RtspConnection.requestSender(broken).send(4, broken.uri); broken.messageChannel.closed = true; RtspConnection.requestSender(broken).send(4, broken.uri)
    eq("[IOException]", g.map { (it as Exception).cause!!.javaClass.simpleName })
  }

  @Test fun progressivePeriod() {
    val p = source.ProgressivePeriod(h); val live = extractor.UnseekableIndex(Long.MIN_VALUE + 1); val i = extractor.UnseekableIndex(5)
    // This index makes the period live, sets data type 7 and the seek map, and triggers
    // onPrepared.
    r(24, p, live); assertTrue(p.isLive && p.dataType == 7 && p.seekMap == live && g[0] == p)
    p.streamMetadata = metadata.StreamHeaders()
    // Once stream metadata is present, the new index is not adopted. Instead, source info is
    // refreshed with 5 and false.
    r(24, p, i); eq("[5, false]", g[1]); assertTrue(p.seekMap != i && !p.isLive)
  }

  @Test fun videoEvents() {
    val pl = PlayerImpl(); val d = video.VideoEventDispatcher(PlayerListener(pl))
    val st = DecoderStats(); val id = media.PeriodId("p", 0); val v = media.VideoDimensions(4, 3)
    pl.listeners.all.add { c, e -> g.add(listOf(c, (e as VideoSizeEvent).size)) }
    pl.analytics.listeners.add { t, c, e -> g.add(listOf(t.period, c, e.kind, (e as? analytics.TimedListenerEvent)?.payload === st)) }
    // g gets three entries: a player-listener event with the size, then two analytics events. The
    // last carries the playing period and the stats object as payload.
    r(26, d, v); r(27, d, app.formats.TrackFormat()); assertNotNull(pl.videoFormat)
    pl.analytics.queueTracker.playingPeriod = id; r(28, d, st)
    // After op 28 the video size is kept but the format set by op 27 is cleared again.
    eq("[[25, $v], [null, 1017, 9, false], [$id, 1020, 0, true]] $v null", "$g ${pl.videoSize} ${pl.videoFormat}")
  }

  @Test fun handOffs() {
    // Ops 0, 11 and 14 each pass their value on unchanged, so g records the typeface, the
    // measurement's 2.5 and "t".
    val pr = results.PendingResult { g.add(it) }; r(0, h, Typeface.DEFAULT); r(11, pr, measurements.Measurement(2.5)); r(14, pr, "t")
    eq("[${Typeface.DEFAULT}, 2.5, t]", g)
    val prompt = androidx.camera.core.impl.Y_2(); val host = androidx.fragment.app.H_2()
    // Op 18 shows the prompt on the given host.
    r(18, io.flutter.plugins.localauth.b_2(prompt), host); assertSame(prompt, host.shown)
    r(10, null, ctx)
    // Op 10 schedules a main-looper task between 5 and 6 seconds ahead.
    assertTrue(shadowOf(main).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis() in 5000..5999)
  }

  @Test fun serialExecutor() {
    val q = ArrayDeque<Runnable>(); val ex = executor.SerialExecutor { q.add(it) }
    ex.execute { g.add(1) }; ex.execute { error("x") }; ex.execute { g.add(3) }
    // Only one task is handed to the underlying executor at a time; the next is queued when the
    // running one finishes.
    eq("1", q.size)
    // The failing task still lets the third run afterwards, and the queue ends empty.
    q.removeFirst().run(); assertThrows(IllegalStateException::class.java) { q.removeFirst().run() }; q.removeFirst().run()
    eq("[1, 3] []", "$g $q")
  }

  @Test fun tileRequest() {
    val t = tiles.TileRequest(Holder("o1", s_2(h, "x"), null), 3)
    // Op 17 sends the overlay id, the point and the zoom as a Long. The reply "tile" is stored on
    // the request.
    r(17, t, io.flutter.plugins.googlemaps.r0_2(1, 2))
    val (name, args) = g[0] as List<*>
    val (id, point, zoom) = args as List<*>
    eq("getTileOverlayTilex o1 1,2 3 tile", "${"$name".substringAfterLast('.')} $id ${(point as io.flutter.plugins.googlemaps.r0_2).run { "$a,$b" }} ${zoom as Long} ${t.tile}")
  }
}
