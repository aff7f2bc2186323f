/*
 * Exercises EventRunnable, which runs one of several behaviors chosen by an integer op, together
 * with the sinks, consumers and wrappers it reaches, under Robolectric. Each test builds real or
 * recording collaborators and runs the runnable synchronously. It then checks either the shared
 * `got` log or the outcome of a TaskCompletionSource. Work posted to the main looper only appears
 * after idle() drains it, so tests that cross a main-thread hop must idle before asserting. The
 * `rec` proxy logs every call and answers any trailing Consumer with null, so reply-based
 * interfaces complete immediately.
 */
package app.bridge

import accounts.*
import android.content.*
import android.content.pm.*
import android.hardware.camera2.CameraCaptureSession
import android.os.Looper
import android.view.*
import android.webkit.*
import app.channel.*
import app.dispatch.*
import app.fonts.*
import app.platform.*
import app.tasks.*
import appcore.*
import com.google.android.gms.tasks.*
import corebridge.*
import io.flutter.plugins.firebase.auth.*
import crashlytics.*
import loading.*
import media.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import pages.*
import pipeline.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class EventRunnableTest {
  private val ctx = RuntimeEnvironment.getApplication()
  // JUnit creates a fresh instance for each test method, so this log starts empty in every test
  // and keeps calls in arrival order.
  private val got = mutableListOf<Any?>()
  // Builds and runs the runnable on the calling thread; what r, a and b must be depends entirely
  // on op.
  private fun er(r: Any?, a: Any?, b: Any?, op: Int) = EventRunnable(r, a, b, op).run()
  // Only the app name varies between calls; every app gets the same fixed test options.
  private fun app(n: String) = CoreApp.initialize(ctx, AppOptions("id", "key", null, null, null, null, "proj"), n)
  private fun <T> tcs() = TaskCompletionSource<T>()
  // Runs every task queued on the Robolectric main looper; without it, posted callbacks never
  // reach `got`.
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()
  // equals compares by identity so a proxy still matches itself. Every other call is logged as a
  // list of the method name followed by its arguments. If the last argument is a Consumer, it is
  // accepted with null, and the call then returns null.
  private inline fun <reified T> rec(): T = java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { p, m, a ->
    if (m.name == "equals") p === a!![0] else { got.add(listOf(m.name) + a.orEmpty())
    (a?.lastOrNull() as? java.util.function.Consumer<Any?>)?.accept(null); null } } as T

  @Test fun mainThreadSink() {
    // Sinks 0 and 1 each forward success, error and notImplemented; the empty check below shows
    // that nothing reaches the proxy until the main looper runs.
    for (k in 0..1) MainThreadEventSink(rec(), k).run { success(k); error("E", null, k); notImplemented() }
    assertTrue(got.isEmpty()); idle()
    // After idle, the six calls appear in submission order, sink 0 first. For example, the second
    // entry is ["error", "E", null, 0].
    assertEquals((0..1).flatMap { listOf(listOf("success", it), listOf("error", "E", null, it), listOf("notImplemented")) }, got)
  }

  @Test fun fontResultsConsumed() {
    val (c, f) = rec<app.consumer.ValueConsumer>() to FontResult(1)
    // Op 0 forwards the value straight to the consumer's accept; the no-argument constructor has
    // no consumer and throws on accept.
    ResultConsumer(c, 0).accept("r")
    assertThrows(NullPointerException::class.java) { ResultConsumer().accept("r") }
    val fc = rec<fonts.FontRequestCallback>(); val face = android.graphics.Typeface.DEFAULT
    // With op 1, a null result reports failure through onRequestFailed(-3). The next line passes a
    // handler and a typeface result, which reaches onTypefaceReady only after idle.
    ResultConsumer(com.google.android.gms.common.internal.t_2(0, fc, null), 1).accept(null)
    ResultConsumer(com.google.android.gms.common.internal.t_2(0, fc, android.os.Handler(Looper.getMainLooper())), 1).accept(FontResult(0, face)); idle()
    // Two consumers wait under "k" and the result is delivered twice under op 2. Yet only two
    // accept calls are expected in all, so repeated delivery under one key does not multiply the
    // calls.
    FontRequests.pendingReplies["k"] = arrayListOf(c, c)
    repeat(2) { ResultConsumer("k", 2).accept(f) }
    assertEquals(listOf(listOf("accept", "r"), listOf("onRequestFailed", -3), listOf("onTypefaceReady", face), listOf("accept", f), listOf("accept", f)), got)
  }

  @Test fun deletedAppFailsInfo() {
    val (a, f) = app("er3") to tcs<PigeonAppInfo>()
    // Op 3 on a deleted app fails the task instead of producing a PigeonAppInfo.
    a.delete(); er(null, a, f, 3)
    assertTrue(f.task.exception is IllegalStateException)
  }

  @Test fun crashlytics() {
    // Reuses the default app if an earlier test created it, otherwise creates it. Op 4 then
    // answers the default app with collection enabled and the other app with an empty map.
    val t = listOf(runCatching { CoreApp.defaultInstance() }.getOrElse { app("[DEFAULT]") }, app("er4")).map { tcs<Any?>().apply { er(crashlyticsbridge.CrashlyticsBridge(), this, it, 4) } }
    assertEquals(listOf(mapOf("isCrashlyticsCollectionEnabled" to true), mapOf<Any, Any>()), t.map { it.task.result })
    val h = CrashReporter.UncaughtHandler(null)
    val c = CrashReporter.Controller(CrashReporter.Reporter(), h)
    val (err, keys) = io.flutter.plugins.firebase.crashlytics.FlutterError("x") to mapOf("k" to "v")
    val nonFatal = { er(CrashReporter(c), err, keys, 99) }
    // Of the three non-fatal reports, only the last is recorded. The first runs with no open
    // session, and the second runs while the uncaught handler is marked as handling. The third
    // runs with session "s" open and the flag cleared.
    nonFatal(); c.openSessions += "s"; h.handling.set(true); nonFatal(); h.handling.set(false); nonFatal()
    assertEquals(listOf(err, "s", keys), c.reporter.events.single().run { listOf(error, info.sessionId, info.keys) })
  }

  @Test fun messagingTasks() {
    val (t, f, d) = List(3) { tcs<Any?>() }
    // Op 7 copies the "enabled" entry into isAutoInitEnabled; a map without it fails the task with
    // NullPointerException.
    er(null, mapOf("enabled" to false), t, 7); er(null, mapOf<Any, Any>(), f, 7)
    assertEquals(mapOf("isAutoInitEnabled" to false), t.task.result)
    assertTrue(f.task.exception is NullPointerException)
    val i = Intent("x")
    // The processor's exception escapes from run(). The intent is still handled exactly once, and
    // the task still completes with a null result.
    assertThrows(IllegalStateException::class.java) { er(object : services.IntentProcessor() { override fun handleIntent(i: Intent) { got += i; error("") } }, i, d, 14) }
    assertEquals(listOf(i, null), listOf(got.single(), d.task.result))
  }

  @Test fun idToken() {
    val (auth, u) = com.google.firebase.auth.FirebaseAuth.getInstance(app("er18")) to UserRecord("er18")
    // Runs op 18 three times: with no user, with the user created for this app, and with a user of
    // another id. This gives one recorded reply each.
    for (w in listOf(null, u, UserRecord("gone"))) { auth.f = w; er(n_2("er18"), rec<r_2>(), true, 18) }
    // Element 1 of each log entry is the first argument. Only failures carry an AuthException, so
    // the success in the middle maps to null.
    assertEquals(listOf("NO_CURRENT_USER", null, "UNKNOWN"), got.map { ((it as List<*>)[1] as? failures.AuthException)?.code })
    assertEquals(listOf("success", mapOf("token" to u.token, "expirationTimestamp" to u.expiresAt)), got[1])
  }

  @Test fun webViewRequestsToDart() {
    val (v, q) = WebView(ctx) to rec<WebResourceRequest>()
    val c = PlatformWebViewClient(WebViewClientApi(WebViewClientApi.Registrar(rec(), rec())))
    // The reply Consumer is answered with null by rec, so the reply decodes as null. The client
    // then logs a ChannelError under its tag instead of throwing.
    c.shouldOverrideUrlLoading(v, q); idle()
    // take(2) keeps only the method name and first argument of each recorded call.
    assertEquals(listOf(listOf("encodeMessage", listOf(c, v, q)), listOf("send", "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading"),
      listOf("decodeMessage", null)), got.map { (it as List<*>).take(2) })
    assertTrue(ShadowLog.getLogsForTag("PlatformWebViewClient").single().throwable is ChannelError)
  }

  @Test fun emojiFontLoad() {
    val cb = rec<model.LoadCallback>()
    val (p1, p2) = List(2) { ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue()) }
    // With no font provider registered, the callback gets an error and the executor is shut down
    // by the time run() returns.
    er(emoji.FontConfigLoader(ctx), cb, p1, 1)
    shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent("androidx.content.action.LOAD_EMOJI_FONT"), ResolveInfo().apply {
      // flags = 1 is ApplicationInfo.FLAG_SYSTEM, and the one-byte stream below is what a
      // successful load must hand back.
      providerInfo = ProviderInfo().apply { authority = "f"; applicationInfo = ApplicationInfo().apply { flags = 1 } } })
    shadowOf(ctx.contentResolver).registerInputStream(android.net.Uri.parse("content://f/emoji"), java.io.ByteArrayInputStream(byteArrayOf(7)))
    er(emoji.FontConfigLoader(ctx), cb, p2, 1)
    // p1 is checked directly, while p2 needs awaitTermination because the second load runs on it.
    assertTrue(p1.isShutdown && p2.awaitTermination(5, TimeUnit.SECONDS))
    val (e, d) = got.map { (it as List<*>)[1] }
    assertEquals(listOf("EmojiCompat font provider not available on this device.", 7.toByte()), listOf((e as Throwable).message, (d as ByteArray)[0]))
  }

  @Test fun cameraFragmentsRequests() {
    val s = org.robolectric.shadow.api.Shadow.newInstanceOf(Class.forName("android.hardware.camera2.impl.CameraCaptureSessionImpl")) as CameraCaptureSession
    val sf = Surface(android.graphics.SurfaceTexture(0))
    SessionCallbackWrapper(Executor { it.run() }, object : CameraCaptureSession.StateCallback() { override fun onConfigured(c: CameraCaptureSession) {}
      // With a direct executor, the wrapper forwards onSurfacePrepared synchronously with the same
      // session and surface.
      override fun onConfigureFailed(c: CameraCaptureSession) {}; override fun onSurfacePrepared(c: CameraCaptureSession, f: Surface) { got.add(listOf(c, f)) } }).onSurfacePrepared(s, sf)
    er(rec<corebridge.ResultCallback>(), "C", "m", 17)
    // The second recorded call carries an object whose code and message are the "C" and "m" given
    // to op 17.
    assertEquals(listOf(listOf(s, sf), "C", "m"), ((got[1] as List<*>)[1] as io.flutter.plugins.camera.t_2).run { listOf(got[0], code, message) })
    val f = androidx.fragment.app.f0_2(); val x = androidx.fragment.app.f_2(f); f.pending += x
    // Op 15 removes the pending entry x, and op 2 below removes listener l. Both collections end
    // up empty.
    er(android.widget.FrameLayout(ctx), View(ctx), x, 15)
    val m = records.RequestMonitor(); val l = object : requests.RequestListener {}; m.listeners += l
    er(m, CallbackWrapper(Executor { it.run() }, null), l, 2)
    assertTrue(f.pending.isEmpty() && m.listeners.isEmpty())
  }

  @Test fun pagesPipelinesMedia() {
    val page = PageState.Page(PageState.Adapter(PageState.Cache())) { got += "redraw" }
    val (st, pt) = PageState("old", page).let { it to PageTask(PageTask.Holder(it)) }
    // Two op 16 calls leave title "U", a dirty page, and a cache holding only item 3, with one
    // redraw per call.
    er(pt, "T", PageItem(null, 4), 16); er(pt, "U", PageItem("c", 3), 16)
    assertEquals(listOf("U", true, mapOf(3 to "c")), listOf(st.title, page.dirty, page.adapter.cache.items))
    val (x, y, h) = Triple(Runnable { got += "x" }, Runnable { got += "y" }, PayloadHandler { _, _ -> })
    // The two pipeline calls together log "x" and then "y".
    er(MainPipeline(h, true), x, y, 5); er(queue.TaskPipeline(h, false), x, y, 8)
    val (k, e) = EntryKey() to mapOf(1 to 2).entries.single()
    // Op 6 passes the key and entry unchanged to processEntry.
    er(rec<EntryProcessor>(), k, e, 6)
    assertEquals(listOf("redraw", "redraw", "x", "y", listOf("processEntry", k, e)), got)
  }

  @Test fun playbackEvents() {
    val p = player.PlayerImpl().apply { timeline = listOf("a", "b"); currentPeriodIndex = 1 }
    val (a, b, t) = Triple(PeriodId("a", 0), PeriodId("b", 1), p.analytics.queueTracker)
    val m = analytics.PlaybackMonitor(p.analytics)
    // Op 9 fills the queue tracker. The playing and reading periods become a, while the current
    // period becomes b, the timeline entry at currentPeriodIndex 1.
    er(m, immutable.FrozenList.copyOf(listOf(a, b)), a, 9)
    assertEquals(listOf(listOf(a, b), a, a, b, setOf(a, b)), listOf(t.queue, t.playingPeriod, t.readingPeriod, t.currentPeriod, t.timelines.keys))
    // An empty list clears the queue but keeps the playing, reading and current periods from
    // before.
    er(m, immutable.FrozenList.copyOf(listOf<Any>()), b, 9)
    assertEquals(listOf(listOf<Any>(), a, a, b), listOf(t.queue, t.playingPeriod, t.readingPeriod, t.currentPeriod))
    // Op 19 reports onUpstreamDiscarded with the target's 2 and a plus the load info.
    val i = LoadInfo(); er(playback.DispatchTarget(2, a), rec<MediaEventListener>(), i, 19)
    assertEquals(listOf("onUpstreamDiscarded", 2, a, i), got.single())
  }
}
