/*
 * Carries up to four arguments and an opcode so that many kinds of deferred work can be posted as
 * one Runnable type. These include camera capture callbacks, Crashlytics session writes, transport
 * scheduling, Firebase app setup, message pipeline handling, WebView client events and error
 * reports. run picks the branch by opcode and casts each slot to what that branch needs, so the
 * caller must pair the opcode with matching objects or the cast fails at run time. Opcode 5 chains
 * into EventRunnable opcode 3 on the Firebase cached thread pool and blocks for its result.
 * Branches that hold a completion object or callback catch exceptions and report them through it.
 */
package app.bridge

import app.channel.MainThreadEventSink
import app.dispatch.CompatWebViewClient
import app.dispatch.MultiHandler
import app.dispatch.PlatformWebViewClient
import app.dispatch.ReplyHandler

import appcore.AppOptions
import appcore.CoreApp

import callbacks.ScheduleCallback

import collections.ListHelpers

import corebridge.CorePlugin
import corebridge.PigeonAppInfo
import corebridge.PigeonOptions
import corebridge.ResultCallback

import crashlytics.CommonHelpers

import events.EventRecord
import events.EventTarget

import executor.SerialExecutor

import loading.LoadInfo

import media.MediaEventListener
import media.PeriodId

import model.Payload

import outcome.OutcomeTask

import pipeline.ContextHolder
import pipeline.MainPipeline

import playback.DispatchTarget

import queue.TaskPipeline

import records.SessionDataStore

import replies.Completion

import reporting.SessionReporter

import runtime.EventScheduler

import pigeon.MessageChannel

import setup.ContextTasks

import app.platform.EventEmitter as StreamSink

import tasks.ScheduleTask

import webkit.ResourceErrorCompat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Runs one of several deferred callbacks, selected by [opcode], with up to four captured arguments.
 */
class SwitchRunnable(
  @JvmField val firstArg: Any?,
  @JvmField val secondArg: Any?,
  @JvmField val thirdArg: Any?,
  @JvmField val fourthArg: Any?,
  @JvmField val opcode: Int,
) : Runnable {
  override fun run() {
    // Opcodes 0 to 19 have branches; any other value ends in the else branch, which sends an error
    // to an EventEmitter.
    when (opcode) {
      0 -> {
        // Opcodes 0 to 2 forward capture completed, progressed and failed events, with the same
        // session and request, to the CaptureCallback held by the wrapper.
        val wrapper = firstArg as CallbackWrapper
        val session = secondArg as CameraCaptureSession
        val request = thirdArg as CaptureRequest
        val result = fourthArg as TotalCaptureResult
        (wrapper.callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(session, request, result)
      }
      1 -> {
        val wrapper = firstArg as CallbackWrapper
        val session = secondArg as CameraCaptureSession
        val request = thirdArg as CaptureRequest
        val result = fourthArg as CaptureResult
        (wrapper.callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(session, request, result)
      }
      2 -> {
        val wrapper = firstArg as CallbackWrapper
        val session = secondArg as CameraCaptureSession
        val request = thirdArg as CaptureRequest
        val failure = fourthArg as CaptureFailure
        (wrapper.callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(session, request, failure)
      }
      3 -> {
        // Persist the user id, custom keys and rollout state for the session.
        val reporter = firstArg as SessionReporter
        // The user id is written only when the reporter currently holds one.
        val userId = reporter.userId.reference
        val sessionId = secondArg as String
        val store = reporter.store
        if (userId != null) {
          store.writeUserId(sessionId, reporter.userId.reference)
        }
        val keys = thirdArg as Map<String, String>
        // An empty key map writes nothing for the session.
        if (!keys.isEmpty()) {
          store.writeKeys(sessionId, keys, false)
        }
        val rollouts = fourthArg as List<*>
        // Rollout state is written only when the list is non-empty.
        if (!rollouts.isEmpty()) {
          val file = store.files.sessionFile(sessionId, "rollouts-state")
          if (rollouts.isEmpty()) {
            SessionDataStore.deleteWithMessage(file, "Rollout state is empty for session: " + sessionId)
          } else {
            var writer: BufferedWriter? = null
            // On a serialization or write error the file is deleted, so a failed write leaves no
            // rollout state behind. The writer goes to closeOrLog in every case, even while still
            // null.
            try {
              val json = SessionDataStore.rolloutsToJson(rollouts)
              writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), SessionDataStore.CHARSET))
              writer.write(json)
              writer.flush()
            } catch (e: Exception) {
              Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
              SessionDataStore.deleteFile(file)
            } finally {
              CommonHelpers.closeOrLog(writer, "Failed to close rollouts state file.")
            }
          }
        }
      }
      4 -> {
        // Schedules an event on the named transport backend. The callback gets an
        // IllegalArgumentException for an unregistered backend, null on success, or the caught
        // exception.
        val target = secondArg as EventTarget
        val callback = thirdArg as ScheduleCallback
        val event = fourthArg as EventRecord
        val scheduler = firstArg as EventScheduler
        val logger = EventScheduler.LOGGER
        try {
          val backend = scheduler.backends.get(target.backendName)
          if (backend == null) {
            val msg = "Transport backend '" + target.backendName + "' is not registered"
            logger.warning(msg)
            callback.onScheduled(IllegalArgumentException(msg))
          } else {
            // The backend decorates the event before it is wrapped in the task that runs inside
            // the guard's critical section.
            val decorated = backend.decorate(event)
            val guard = scheduler.guard
            val task = ScheduleTask(scheduler, target, decorated, 1)
            guard.runCriticalSection(task)
            callback.onScheduled(null)
          }
        } catch (e: Exception) {
          logger.warning("Error scheduling event " + e.message)
          callback.onScheduled(e)
        }
      }
      5 -> {
        // Validates options, registers any custom auth domain and initializes the app. It then
        // blocks for the app info that EventRunnable opcode 3 gathers on the cached thread pool.
        val pigeonOptions = secondArg as PigeonOptions
        val taskCompletionSource = fourthArg as TaskCompletionSource<PigeonAppInfo>
        val plugin = firstArg as CorePlugin
        val options: AppOptions
        val authDomain: String?
        try {
          val apiKey = pigeonOptions.apiKey
          // A null or empty apiKey or appId throws and completes the source exceptionally before
          // anything is initialized.
          Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.")
          val appId = pigeonOptions.appId
          Preconditions.checkNotEmpty(appId, "ApplicationId must be set.")
          options = AppOptions(
            appId,
            apiKey,
            pigeonOptions.databaseUrl,
            pigeonOptions.trackingId,
            pigeonOptions.messagingSenderId,
            pigeonOptions.storageBucket,
            pigeonOptions.projectId
          )
          // Any exception from preparing the looper is swallowed, so setup continues either way.
          try {
            // Throws when this thread already has a looper.
            Looper.prepare()
          } catch (ignored: Exception) {}
          authDomain = pigeonOptions.authDomain
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
          // Returning here keeps the second try from running with unset options.
          return
        }
        val appName = thirdArg as String
        try {
          if (authDomain != null) {
            // The auth domain is stored under the app name before the app is initialized.
            CorePlugin.customAuthDomains.put(appName, authDomain)
          }
          val app = CoreApp.initialize(plugin.context, options, appName)
          val infoSource = TaskCompletionSource<PigeonAppInfo>()
          FlutterFirebasePlugin.cachedThreadPool.execute(EventRunnable(plugin, app, infoSource, 3))
          // Blocks until opcode 3 completes infoSource; a failure there surfaces as an exception
          // caught below.
          taskCompletionSource.setResult(Tasks.await(infoSource.task))
        } catch (e: Exception) {
          taskCompletionSource.setException(e)
        }
      }
      6 -> {
        // Passes the payload and values to the pipeline's delegate and completes with null on
        // success; only RuntimeException is caught and reported through fail.
        val payload = secondArg as Payload
        val values = thirdArg as Map<String, Any?>
        val completion = fourthArg as Completion
        val pipeline = firstArg as MainPipeline
        try {
          pipeline.delegate.handle(payload, values)
          completion.succeed(null)
        } catch (e: RuntimeException) {
          completion.fail(e)
        }
      }
      7 -> {
        // Forwards an error with its code, optional message and details to the sink held by
        // MainThreadEventSink.
        val sink = firstArg as MainThreadEventSink
        val code = secondArg as String
        val message = thirdArg as String?
        val details = fourthArg
        sink.sink.error(code, message, details)
      }
      8 -> {
        // Same as opcode 6, but the delegate belongs to a TaskPipeline.
        val payload = secondArg as Payload
        val values = thirdArg as Map<String, Any?>
        val completion = fourthArg as Completion
        val pipeline = firstArg as TaskPipeline
        try {
          pipeline.delegate.handle(payload, values)
          completion.succeed(null)
        } catch (e: RuntimeException) {
          completion.fail(e)
        }
      }
      9 -> {
        // Runs all context tasks and records whether they threw. It then posts the outcome and
        // callback to the serial executor, so the callback is reached through that executor rather
        // than from this thread.
        val list = secondArg as ArrayList<*>
        val holder = firstArg as ContextHolder
        var succeeded: Boolean = true

        try {
          // Any exception from runAll is swallowed and kept only as a failed outcome.
          ContextTasks.runAll(holder.context, list)
        } catch (e: Exception) {
          succeeded = false
        }

        val task = OutcomeTask(succeeded, fourthArg as ResultCallback)
        (thirdArg as SerialExecutor).execute(task)
      }
      10 -> {
        // Sends client, view, request and error on the onReceivedRequestErrorCompat pigeon channel
        // with the registrar's codec; replies go to MultiHandler(handler, 6) wrapping
        // ReplyHandler(3).
        val handler = ReplyHandler(3)
        val client = firstArg as CompatWebViewClient
        val api = client.api
        val view = secondArg as WebView
        val request = thirdArg as WebResourceRequest
        val error = fourthArg as ResourceErrorCompat
        val registrar = api.registrar
        val codec = registrar.codec()
        MessageChannel(
          registrar.messenger,
          "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat",
          codec,
          null
        ).send(ListHelpers.listOf(client, view, request, error), MultiHandler(handler, 6))
      }
      11 -> {
        // Opcodes 11 to 13 forward HTTP error, window creation and SSL error callbacks for a
        // CompatWebViewClient with ReplyHandler(3). Opcodes 14, 15 and 17 do the same for a
        // PlatformWebViewClient with ReplyHandler(4).
        val handler = ReplyHandler(3)
        val client = firstArg as CompatWebViewClient
        client.api.onReceivedHttpError(client, secondArg as WebView, thirdArg as WebResourceRequest, fourthArg as WebResourceResponse, handler)
      }
      12 -> {
        val handler = ReplyHandler(3)
        val client = firstArg as CompatWebViewClient
        client.api.onCreateWindow(client, secondArg as WebView, thirdArg as Message, fourthArg as Message, handler)
      }
      13 -> {
        val handler = ReplyHandler(3)
        val client = firstArg as CompatWebViewClient
        client.api.onReceivedSslError(client, secondArg as WebView, thirdArg as SslErrorHandler, fourthArg as SslError, handler)
      }
      14 -> {
        val handler = ReplyHandler(4)
        val client = firstArg as PlatformWebViewClient
        client.api.onCreateWindow(client, secondArg as WebView, thirdArg as Message, fourthArg as Message, handler)
      }
      15 -> {
        val handler = ReplyHandler(4)
        val client = firstArg as PlatformWebViewClient
        client.api.onReceivedSslError(client, secondArg as WebView, thirdArg as SslErrorHandler, fourthArg as SslError, handler)
      }
      16 -> {
        // Same as opcode 10, but for a PlatformWebViewClient and a platform WebResourceError. It
        // uses the onReceivedRequestError channel, MultiHandler(handler, 7) and ReplyHandler(4).
        val handler = ReplyHandler(4)
        val client = firstArg as PlatformWebViewClient
        val api = client.api
        val view = secondArg as WebView
        val request = thirdArg as WebResourceRequest
        val error = fourthArg as WebResourceError
        val registrar = api.registrar
        val codec = registrar.codec()
        MessageChannel(
          registrar.messenger,
          "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
          codec,
          null
        ).send(ListHelpers.listOf(client, view, request, error), MultiHandler(handler, 7))
      }
      17 -> {
        val handler = ReplyHandler(4)
        val client = firstArg as PlatformWebViewClient
        client.api.onReceivedHttpError(client, secondArg as WebView, thirdArg as WebResourceRequest, fourthArg as WebResourceResponse, handler)
      }
      18 -> {
        // Identical to opcode 7.
        val sink = firstArg as MainThreadEventSink
        val code = secondArg as String
        val msg = thirdArg as String?
        val details = fourthArg
        sink.sink.error(code, msg, details)
      }
      19 -> {
        // Reports a downstream format change to the listener with the target's window index; the
        // period id may be null.
        val windowIndex = (firstArg as DispatchTarget).windowIndex
        val loadInfo = fourthArg as LoadInfo
        (secondArg as MediaEventListener).onDownstreamChanged(windowIndex, thirdArg as PeriodId?, loadInfo)
      }
      else -> {
        // Sends the error straight to the EventEmitter, not through MainThreadEventSink as opcodes
        // 7 and 18 do; here the message must be non-null.
        val sink = firstArg as StreamSink
        val code = secondArg as String
        val msg = thirdArg as String
        val details = fourthArg
        sink.error(code, msg, details)
      }
    }
  }
}
