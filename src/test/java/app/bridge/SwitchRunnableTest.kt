/*
 * Exercises SwitchRunnable, which takes four arguments and an op number, along with the camera
 * wrapper, session reporter, transport scheduler, app initializer and web view clients it reaches.
 * Each test runs an op synchronously, except app initialization, which runs on a worker thread and
 * is joined. It then checks the shared `seen` log, files written to disk or a task's outcome.
 * Unlike the proxy in EventRunnableTest, this `rec` never answers reply callbacks. Messages a
 * client sends are therefore captured raw, and webViewClientEvents decodes them itself with
 * StandardCodec.
 */
package app.bridge

import android.content.Context
import android.hardware.camera2.*
import android.net.http.*
import android.os.*
import android.webkit.*
import app.dispatch.*
import app.platform.*
import appcore.CoreApp
import callbacks.ScheduleCallback
import corebridge.*
import corebridge.ResultCallback
import decorators.DecoratingBackend
import events.*
import executor.SerialExecutor
import loading.LoadInfo
import media.*
import model.Payload
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import pipeline.*
import playback.DispatchTarget
import queue.TaskPipeline
import records.*
import replies.Completion
import reporting.SessionReporter
import runtime.EventScheduler
import storage.EventStore
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.util.concurrent.Executor
import java.util.function.Consumer
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SwitchRunnableTest {
  private val ctx = RuntimeEnvironment.getApplication()
  /**
   * Each test method gets a fresh instance, so this log holds only that test's calls.
   */
  private val seen = mutableListOf<Any?>()
  /**
   * Runs on the calling thread; the meaning of a to d depends on op.
   */
  private fun run(a: Any?, b: Any?, c: Any?, d: Any?, op: Int) = SwitchRunnable(a, b, c, d, op).run()
  /** Records each call as [method, args…]. */
  private inline fun <reified T> rec(): T = java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { p, m, a ->
    if (m.name == "equals") p === a[0] else { seen.add(listOf(m.name) + a.orEmpty()); null } } as T

  @Test fun captureRelay() {
    val s = Shadow.newInstanceOf(Class.forName("android.hardware.camera2.impl.CameraCaptureSessionImpl")) as CameraCaptureSession
    val r = Shadow.newInstanceOf(CaptureRequest::class.java)
    // A direct executor makes the wrapper forward each callback before the call returns, so `seen`
    // can be checked without idling.
    val w = CallbackWrapper(Executor { it.run() }, object : CameraCaptureSession.CaptureCallback() {
      override fun onCaptureCompleted(a: CameraCaptureSession, b: CaptureRequest, x: TotalCaptureResult) { seen.add(listOf(a === s && b === r, x)) }
      override fun onCaptureProgressed(a: CameraCaptureSession, b: CaptureRequest, x: CaptureResult) { seen.add(listOf(a === s && b === r, x)) }
      override fun onCaptureFailed(a: CameraCaptureSession, b: CaptureRequest, x: CaptureFailure) { seen.add(listOf(a === s && b === r, x)) }
    })
    val (d, p, f) = Triple(TotalCaptureResultBuilder.newBuilder().build(), ShadowCaptureResult.newCaptureResult(), CaptureFailure(r, 0, false, 1, 0, null))
    w.onCaptureCompleted(s, r, d); w.onCaptureProgressed(s, r, p); w.onCaptureFailed(s, r, f)
    // Each callback arrives in call order, with the original session and request and the same
    // result object.
    assertEquals(listOf(listOf(true, d), listOf(true, p), listOf(true, f)), seen)
  }

  @Test fun sessionMetadata() {
    val files = SessionFiles(kotlin.io.path.createTempDirectory().toFile())
    val rep = SessionReporter(SessionDataStore(files))
    rep.userId.set("u", false)
    // Op 3 writes the user id set above and the given keys and rollouts into per-session JSON
    // files under "s1".
    run(rep, "s1", mapOf("k" to "v"), listOf(mapOf("id" to "r1")), 3)
    // An empty map and list do not clear earlier data: keys still holds k=v and rollouts-state
    // still holds r1 afterwards.
    run(rep, "s1", mapOf<String, String>(), emptyList<Any>(), 3)
    fun json(n: String) = JSONObject(files.sessionFile("s1", n).readText())
    assertEquals("u", json("user-data").getString("userId"))
    assertEquals("v", json("keys").getString("k"))
    assertEquals("r1", json("rollouts-state").getJSONArray("rolloutsState").getJSONObject(0).getString("id"))
    // A directory stands where the rollouts-state file should be. After op 3 runs for "s2", that
    // path no longer exists.
    val broken = files.sessionFile("s2", "rollouts-state").apply { mkdir() }
    run(rep, "s2", mapOf<String, String>(), listOf("r"), 3)
    assertFalse(broken.exists())
  }

  @Test fun transportSchedule() {
    val (store, out) = EventStore() to EventRecord()
    val sch = EventScheduler(mapOf("cct" to DecoratingBackend { out }, "bad" to DecoratingBackend { throw IllegalStateException("boom") }), store)
    val t = EventTarget("cct")
    // Op 4 is run for a registered backend, an unregistered name and a backend that throws. Only
    // the first stores an event, paired with the decorated record.
    for (x in listOf(t, EventTarget("none"), EventTarget("bad"))) run(sch, x, rec<ScheduleCallback>(), EventRecord(), 4)
    assertEquals(listOf(t to out), store.events)
    // Element 1 of each log entry is the exception passed to the schedule callback; it is null for
    // the successful send.
    val errs = seen.map { (it as List<*>)[1] as Exception? }
    assertEquals(listOf(null, "Transport backend 'none' is not registered", "boom"), errs.map { it?.message })
    assertTrue(errs[1] is IllegalArgumentException)
  }

  /**
   * Runs op 5 on a new thread and joins it, so the returned task is already complete when read.
   */
  private fun initApp(o: PigeonOptions, name: String) =
    TaskCompletionSource<PigeonAppInfo>().also { thread { run(CorePlugin(ctx), o, name, it, 5) }.join() }.task

  @Test fun appInit() {
    // The registered plugin answers with the app's name; its map shows up in pluginConstants under
    // "plugin".
    FlutterFirebasePluginRegistry.registerPlugin("plugin") { Tasks.forResult(mapOf("app" to it.name)) }
    val info = initApp(PigeonOptions("k", "app", projectId = "p", authDomain = "d"), "sr").result
    // The auth domain passed in the options is kept per app name in customAuthDomains.
    assertEquals(listOf("sr", "p", "app", "d", mapOf("plugin" to mapOf("app" to "sr"))),
      listOf(info.name, info.options.projectId, CoreApp.byName("sr").options.appId, CorePlugin.customAuthDomains["sr"], info.pluginConstants))
    // Validation fails the task rather than throwing: a missing api key and an empty application
    // id each give their own message.
    assertEquals("ApiKey must be set.", initApp(PigeonOptions(appId = "a"), "x").exception!!.message)
    assertEquals("ApplicationId must be set.", initApp(PigeonOptions("k", ""), "x").exception!!.message)
  }

  @Test fun pipelinesAndContextTasks() {
    val (p, bad) = Payload() to IllegalStateException()
    // Op 6 hands the payload and map to the handler and then calls succeed(null) on the
    // completion.
    run(MainPipeline({ a, v -> seen.add(listOf(a, v)) }, true), p, mapOf("a" to 1), rec<Completion>(), 6)
    // Op 8 with a throwing handler reports that exception through fail.
    run(TaskPipeline({ _, _ -> throw bad }, true), p, emptyMap<String, Any?>(), rec<Completion>(), 8)
    val ex = SerialExecutor(Executor { it.run() })
    // Op 9 feeds the context to each consumer through the serial executor. A throwing consumer
    // leads to success(false), not to error.
    run(ContextHolder(ctx), arrayListOf(Consumer<Context> { seen += it }), ex, rec<ResultCallback>(), 9)
    run(ContextHolder(ctx), arrayListOf(Consumer<Context> { throw bad }), ex, rec<ResultCallback>(), 9)
    assertEquals(listOf(listOf(p, mapOf("a" to 1)), listOf("succeed", null), listOf("fail", bad), ctx,
      listOf("success", true), listOf("success", false)), seen)
  }

  @Test fun webViewClientEvents() {
    val api = WebViewClientApi(WebViewClientApi.Registrar(rec()))
    val v = WebView(ctx)
    val (q1, q2) = rec<WebResourceRequest>() to rec<WebResourceRequest>()
    val e = object : WebResourceError() { override fun getErrorCode() = -2; override fun getDescription() = "down" }
    val r = WebResourceResponse(null, null, null)
    val (h, m) = SslErrorHandler() to Message.obtain()
    val s = SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://a.test")
    // Both clients receive the same four events. The compat client reports request errors on
    // onReceivedRequestErrorCompat, the platform client on onReceivedRequestError.
    for ((c, q) in listOf(CompatWebViewClient(api) to q1, PlatformWebViewClient(api) to q2)) {
      c.onReceivedError(v, q, e); c.onReceivedHttpError(v, q, r); c.onFormResubmission(v, m, m); c.onReceivedSslError(v, h, s)
    }
    // The recorded sends are read only after the main looper is drained.
    ShadowLooper.idleMainLooper()
    // Each object goes as its identifier: client 0/8, view 1, request 2/9, errors 3/10, response 4, message 5, ssl 6 and 7.
    val sent = seen.map { (it as List<*>).let { (_, ch, msg) -> "$ch".substringAfterLast('.') to StandardCodec().decodeMessage(msg as java.nio.ByteBuffer) } }
    assertEquals(listOf("onReceivedRequestErrorCompat" to listOf(0L, 1L, 2L, 3L), "onReceivedHttpError" to listOf(0L, 1L, 2L, 4L),
      "onCreateWindow" to listOf(0L, 1L, 5L, 5L), "onReceivedSslError" to listOf(0L, 1L, 6L, 7L),
      "onReceivedRequestError" to listOf(8L, 1L, 9L, 10L), "onReceivedHttpError" to listOf(8L, 1L, 9L, 4L),
      "onCreateWindow" to listOf(8L, 1L, 5L, 5L), "onReceivedSslError" to listOf(8L, 1L, 6L, 7L)), sent)
  }

  @Test fun downstreamChangeAndStreamError() {
    val (id, info) = PeriodId("u", 1) to LoadInfo()
    // Op 19 calls onDownstreamChanged with the target's 3 but the id passed in, not the target's
    // own period.
    run(DispatchTarget(3, PeriodId("other", 2)), rec<MediaEventListener>(), id, info, 19)
    // Op 42 forwards code, message and details to the emitter's error.
    run(rec<EventEmitter>(), "E", "msg", 5, 42)
    assertEquals(listOf(listOf("onDownstreamChanged", 3, id, info), listOf("error", "E", "msg", 5)), seen)
  }
}
