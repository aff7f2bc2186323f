/*
 * Bundles a receiver, two arguments and an opcode so that many unrelated deferred actions can be
 * posted as one Runnable type and dispatched later by run. Each opcode fixes what the three slots
 * must hold. run casts them to the types its branch needs, so pairing an opcode with the wrong
 * objects fails with ClassCastException when the runnable executes, not when it is built. Branches
 * that report through a TaskCompletionSource catch exceptions and complete the source with them,
 * so a waiting caller is not left blocked. SwitchRunnable's opcode 5 builds an instance with
 * opcode 3 to gather app info on a pool thread.
 */
package app.bridge

import app.dispatch.CompatWebViewClient
import app.dispatch.PlatformWebViewClient
import app.dispatch.ReplyHandler

import analytics.PlaybackMonitor

import appcore.CoreApp

import conversion.ResultMapper

import corebridge.CorePlugin
import corebridge.PigeonAppInfo
import corebridge.ResultCallback

import crashlytics.CrashReporter

import crashlyticsbridge.CrashlyticsBridge

import emoji.FontConfigLoader
import emoji.LoaderCallback

import failures.AuthErrors

import fonts.ConfigFactory

import immutable.FrozenCollection
import immutable.FrozenList

import loading.LoadInfo

import maps.ResultMap

import media.MediaEventListener
import media.PeriodId

import model.LoadCallback

import pages.PageItem
import pages.PageState
import pages.PageTask

import pipeline.EntryKey
import pipeline.MainPipeline

import playback.DispatchTarget

import queue.TaskPipeline

import records.EventInfo
import records.RequestMonitor

import requests.RequestListener

import services.IntentProcessor

import tracking.PeriodQueueTracker

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugins.firebase.crashlytics.FlutterError

import java.util.Objects
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred callbacks, selected by [opcode], on [receiver] with up to two arguments.
 */
class EventRunnable(
  @JvmField val receiver: Any?,
  @JvmField val firstArg: Any?,
  @JvmField val secondArg: Any?,
  @JvmField val opcode: Int,
) : Runnable {
  override fun run() {
    // Opcodes 0 to 19 each have a branch; any other value falls through to the else branch, which
    // persists a non-fatal Crashlytics event.
    when (opcode) {
      0 -> {
        (receiver as SessionCallbackWrapper).callback.onSurfacePrepared(firstArg as CameraCaptureSession, secondArg as Surface)
      }
      1 -> {
        // Loads the emoji font config with the given executor. On any failure the callback is told
        // and the executor is shut down, so the pool is not left running after a failed start.
        val configLoader = receiver as FontConfigLoader
        val callback = firstArg as LoadCallback
        val executor = secondArg as ThreadPoolExecutor

        try {
          val config = ConfigFactory.create(configLoader.context)
          // A null config means no font provider; throwing sends that case into the same catch as
          // every other failure.
          if (config == null) {
            throw RuntimeException("EmojiCompat font provider not available on this device.")
          }
          val loader = config.loader
          // The executor is assigned under loader.lock before load is called, so the loader
          // already holds this executor when loading begins.
          synchronized(loader.lock) {
            loader.executor = executor
          }
          config.loader.load(LoaderCallback(callback, executor))
        } catch (t: Throwable) {
          callback.onFailed(t)
          executor.shutdown()
        }
      }
      2 -> {
        // Logs that a request finished, naming the listener from firstArg, then unregisters the
        // listener held in secondArg from the monitor.
        val monitor = receiver as RequestMonitor
        val tag = "RequestMonitor"
        val listener = firstArg as CallbackWrapper
        var msg = "RequestListener "
        msg += listener
        msg += " done "
        msg += monitor
        Log.d(tag, msg)
        monitor.listeners.remove(secondArg as RequestListener)
      }
      3 -> {
        // Builds PigeonAppInfo for one app and completes the source with it; any exception,
        // including the null checks below, completes it exceptionally instead.
        val app = firstArg as CoreApp
        val taskCompletionSource = secondArg as TaskCompletionSource<PigeonAppInfo>
        try {
          app.ensureAlive()
          val appName = app.name
          app.ensureAlive()
          val options = CorePlugin.toPigeonOptions(app.options)
          val dataCollectionEnabled = app.isDataCollectionEnabled()
          // Tasks.await blocks this thread until the plugin constants task finishes, so this
          // branch cannot run on the main thread.
          val constants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
          val info = PigeonAppInfo()
          // The name and constants checks run only after every value is gathered, so a missing
          // field is reported after the blocking wait.
          if (appName == null) {
            throw IllegalStateException("Nonnull field \"name\" is null.")
          }
          info.name = appName
          info.options = options
          info.dataCollectionEnabled = dataCollectionEnabled
          if (constants == null) {
            throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
          }
          info.pluginConstants = constants
          taskCompletionSource.setResult(info)
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
        }
      }

      4 -> {
        // The result map gets isCrashlyticsCollectionEnabled only for the app named "[DEFAULT]",
        // and the flag is read from the default instance; any other app completes with an empty
        // map.
        val taskCompletionSource = firstArg as TaskCompletionSource<Any?>
        val app = secondArg as CoreApp
        val bridge = receiver as CrashlyticsBridge
        try {
          val response = ResultMap(0)
          app.ensureAlive()
          if (app.name == "[DEFAULT]") {
            response.put("isCrashlyticsCollectionEnabled", CrashlyticsBridge.isCollectionEnabled(bridge, CoreApp.defaultInstance()))
          }
          taskCompletionSource.setResult(response)
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
        }
      }
      5 -> {
        // Runs firstArg when the pipeline is enabled, otherwise secondArg; exactly one of the two
        // runnables runs.
        val pipeline = receiver as MainPipeline
        if (pipeline.enabled) {
          (firstArg as Runnable).run()
        } else {
          (secondArg as Runnable).run()
        }
      }
      6 -> {
        // Hands one map entry and its key to the processor on this thread.
        val processor = receiver as EntryProcessor
        val key = firstArg as EntryKey
        val entry = secondArg as Map.Entry<*, *>
        processor.processEntry(key, entry)
      }
      7 -> {
        // Sets messaging auto-init from the "enabled" argument and replies with the state read
        // back afterwards.
        val arguments = firstArg as Map<*, *>
        val taskCompletionSource = secondArg as TaskCompletionSource<Any?>
        try {
          val messaging = FirebaseMessaging.getInstance()
          val enabled = arguments.get("enabled")
          // A missing "enabled" key throws here, and a non-Boolean value throws on the cast below;
          // both complete the source exceptionally.
          Objects.requireNonNull(enabled)
          messaging.setAutoInitEnabled(enabled as Boolean)
          val result = ResultMap(0)
          result.put("isAutoInitEnabled", messaging.autoInit.isEnabled())
          taskCompletionSource.setResult(result)
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
        }
      }
      8 -> {
        // Same choice as opcode 5, but the flag is read from a TaskPipeline.
        if ((receiver as TaskPipeline).enabled) {
          (firstArg as Runnable).run()
        } else {
          (secondArg as Runnable).run()
        }
      }
      9 -> {
        // Replaces the tracker's period queue with a copy of the given periods, then refreshes its
        // state against the player's timeline.
        val monitor = receiver as PlaybackMonitor
        val periods = (firstArg as FrozenCollection).asList()
        val collector = monitor.collector
        val player = collector.player
        val tracker = collector.queueTracker
        tracker.queue = FrozenList.copyOf(periods)
        // With a non-empty queue the first period becomes the playing period and secondArg the
        // reading period; an empty queue leaves both as they were.
        if (!periods.isEmpty()) {
          tracker.playingPeriod = periods.get(0) as PeriodId?
          val readingPeriod = secondArg as PeriodId
          tracker.readingPeriod = readingPeriod
        }
        // The current period is computed only when none is set, so an existing value survives a
        // queue change.
        if (tracker.currentPeriod == null) {
          tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
            player,
            tracker.queue,
            tracker.playingPeriod,
            tracker.period
          )
        }
        // Runs last, so the update sees the queue and periods assigned above.
        tracker.update(player.currentTimeline())
      }

      10 -> {
        // Opcodes 10 to 13 forward a WebView callback to the client's api. Opcodes 10 and 11 pass
        // ReplyHandler(3) for a CompatWebViewClient; 12 and 13 pass ReplyHandler(4) for a
        // PlatformWebViewClient.
        val handler = ReplyHandler(3)
        val client = receiver as CompatWebViewClient
        client.api.onReceivedClientCertRequest(client, firstArg as WebView, secondArg as ClientCertRequest, handler)
      }
      11 -> {
        val handler = ReplyHandler(3)
        val client = receiver as CompatWebViewClient
        client.api.requestLoading(client, firstArg as WebView, secondArg as WebResourceRequest, handler)
      }
      12 -> {
        val handler = ReplyHandler(4)
        val client = receiver as PlatformWebViewClient
        client.api.onReceivedClientCertRequest(client, firstArg as WebView, secondArg as ClientCertRequest, handler)
      }
      13 -> {
        val handler = ReplyHandler(4)
        val client = receiver as PlatformWebViewClient
        client.api.requestLoading(client, firstArg as WebView, secondArg as WebResourceRequest, handler)
      }
      14 -> {
        // setResult runs in finally, so the source completes with null even when handleIntent
        // throws; that exception still propagates out of run.
        val intent = firstArg as Intent
        val taskCompletionSource = secondArg as TaskCompletionSource<Any?>
        val processor = receiver as IntentProcessor
        try {
          processor.handleIntent(intent)
        } finally {
          taskCompletionSource.setResult(null)
        }
      }
      15 -> {
        // The view's transition in the container is ended before secondArg is handed on through
        // its own fields.
        val container = receiver as ViewGroup
        val effect = secondArg as androidx.fragment.app.f_2
        container.endViewTransition(firstArg as View)
        (effect.c.a_3 as androidx.fragment.app.f0_2).c(effect)
      }
      16 -> {
        // Stores the title on the page state and refreshes the page. When the item has content, it
        // is first cached at the item's position and the page is marked dirty.
        val holder = (receiver as PageTask).holder
        val title = firstArg as String
        val state = holder.target as PageState
        state.title = title
        val item = secondArg as PageItem
        val content = item.content()
        val page = state.page
        if (content != null) {
          val adapter = page.adapter
          val position = item.position()
          val cache = adapter.cache
          cache.items.put(position, content)
          page.dirty = true
        }
        page.refresh()
      }
      // firstArg and secondArg are passed as strings, with a null third value, into the error
      // reported to the callback.
      17 -> (receiver as ResultCallback).error(io.flutter.plugins.camera.t_2(firstArg as String, secondArg as String, null))
      18 -> {
        // With no user, replies with the no-current-user error. Otherwise it waits on the task
        // FirebaseAuth returns for that user's app with forceRefresh and maps the outcome; any
        // exception becomes an error reply.
        val forceRefresh = secondArg as Boolean
        val user = com.dexterous.flutterlocalnotifications.b_2.K(receiver as io.flutter.plugins.firebase.auth.n_2)
        val result = firstArg as io.flutter.plugins.firebase.auth.r_2
        if (user == null) {
          result.b(AuthErrors.noCurrentUser())
        } else {
          try {
            // Tasks.await blocks the calling thread until the auth task finishes.
            val outcome = Tasks.await(FirebaseAuth.getInstance(CoreApp.byName(user.appName)).j(user, forceRefresh))
            result.success(ResultMapper.toResult(outcome))
          } catch (e: Exception) {
            result.b(AuthErrors.fromException(e))
          }
        }
      }
      19 -> {
        // Notifies the listener that upstream data was discarded, tagged with the target's window
        // index and period id.
        val target = receiver as DispatchTarget
        val windowIndex = target.windowIndex
        val listener = firstArg as MediaEventListener
        val loadInfo = secondArg as LoadInfo
        listener.onUpstreamDiscarded(windowIndex, target.periodId, loadInfo)
      }
      else -> {
        // Writes a non-fatal event with the error from firstArg and the string map from secondArg,
        // timestamped when this branch runs.
        val controller = (receiver as CrashReporter).controller
        val thread = Thread.currentThread()
        val currentTimeMillis = System.currentTimeMillis()
        val uncaughtHandler = controller.uncaughtHandler
        // Non-fatal events are skipped while an uncaught exception is being handled.
        if (uncaughtHandler == null || !uncaughtHandler.handling.get()) {
          // Integer division truncates, for example 5999 ms becomes 5 s.
          val timestampSeconds = currentTimeMillis / 1000L
          val sessionId = controller.currentSessionId()
          // Without an open session nothing is persisted; only a warning is logged.
          if (sessionId == null) {
            Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
          } else {
            val eventInfo = EventInfo(sessionId, timestampSeconds, secondArg as Map<String, String>)
            val reporter = controller.reporter
            val msg = "Persisting non-fatal event for session " + sessionId
            // The message is logged only when verbose logging is enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
              Log.v("FirebaseCrashlytics", msg, null)
            }
            reporter.persistEvent(firstArg as FlutterError, thread, "error", eventInfo, false)
          }
        }
      }
    }
  }
}
