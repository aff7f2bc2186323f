/*
 * Implements an event-stream handler whose listen and cancel behaviour is chosen by kind. target
 * holds the object the mode works on, and subscription holds the per-listener handle that onCancel
 * undoes. Kind 0 adds a sink to a token registry, 1 drives location updates, 2 replays buffered
 * events, 3 keeps only the emitter, and 4 and above register listener objects on a FirebaseAuth
 * instance. onListen must come before onCancel for the cancel branches to find anything to remove.
 */
package app.scanner

import android.os.Handler
import android.os.Looper
import app.dispatch2.DispatchRunnable
import app.futures.CallbackTask
import app.jobs.ListenerTask
import app.location.LocationHandler
import app.messaging.TokenRegistry
import app.platform.EventEmitter
import app.platform.EventStreamChannel
import app.platform.EventStreamHandler
import app.platform.Messenger
import com.google.firebase.auth.FirebaseAuth
import io.flutter.plugins.firebase.auth.S_2
import io.flutter.plugins.firebase.auth.a_2
import java.util.concurrent.atomic.AtomicBoolean

class ScannerEventStreamHandler(
    var target: Any?,
    val kind: Int,
) : EventStreamHandler {
    var subscription: Any? = null

    /**
     * Kind 3 registers itself on a named channel kept in subscription; the emitter handed over at
     * listen time is stored in target.
     */
    constructor(messenger: Messenger) : this(null, 3) {
        val channel = EventStreamChannel(messenger, "dev.steenbakker.mobile_scanner/scanner/event")
        subscription = channel
        channel.setHandler(this)
    }

    /**
     * Only kind 2 gets a target here: an empty list that holds event maps until a listener
     * arrives.
     */
    constructor(kind: Int) : this(
        when (kind) {
            2 -> ArrayList<Map<String, Any?>>()
            else -> null
        },
        kind,
    )

    override fun onListen(arguments: Any?, emitter: EventEmitter) {
        when (kind) {
            0 -> {
                val sub = TokenSink(emitter)
                subscription = sub
                val receiver = target as TokenRegistry
                receiver.sinks.add(sub)

                // The count adds listeners and sinks, so after this addition the counter covers
                // every current subscriber.
                val subscriberCount = receiver.listeners.size + receiver.sinks.size
                receiver.counter.update(subscriberCount)

                // A token already held is sent to the new listener at once, as a map with a single
                // "token" entry.
                if (receiver.hasToken()) {
                    val holder = receiver.current
                    val event = HashMap<String, Any?>()
                    event["token"] = holder.token
                    emitter.success(event)
                }
            }
            1 -> {
                val receiver = target as LocationHandler
                receiver.events = emitter
                // The checks run in order: with no activity an error is emitted, with no
                // permission a request is made, and only when both pass do updates start.
                if (receiver.activity == null) {
                    emitter.error("NO_ACTIVITY", null, null)
                } else if (!receiver.hasPermission()) {
                    receiver.requestPermission()
                } else {
                    receiver.startUpdates()
                }
            }
            2 -> {
                val receiver = target as ArrayList<Map<String, Any?>>
                // Buffered events are emitted in insertion order and then cleared, so none is
                // replayed twice.
                for (event in receiver) {
                    emitter.success(event)
                }
                receiver.clear()
                subscription = emitter
            }
            3 -> {
                target = emitter
            }
            4 -> {
                val event = HashMap<String, Any?>()
                val receiver = target as FirebaseAuth
                val firebaseApp = receiver.a
                // ensureAlive is checked before the app name is read into the event map.
                firebaseApp.ensureAlive()
                event["appName"] = firebaseApp.name
                // The listener object is kept in subscription so onCancel can remove the same
                // instance. It is added to the d list before the task is queued on executor A.
                val sub = a_2(AtomicBoolean(true), event, emitter)
                subscription = sub
                receiver.d.add(sub)
                receiver.A.execute(CallbackTask(receiver, sub, 9, false))
            }
            else -> {
                val event = HashMap<String, Any?>()
                val receiver = target as FirebaseAuth
                val firebaseApp = receiver.a
                firebaseApp.ensureAlive()
                event["appName"] = firebaseApp.name
                val sub = S_2(AtomicBoolean(true), event, emitter)
                subscription = sub
                receiver.b.add(sub)
                receiver.A.execute(ListenerTask(receiver, sub, 9, false))
            }
        }
    }

    override fun onCancel() {
        when (kind) {
            0 -> {
                // A null subscription means nothing is registered, so a repeated cancel changes
                // nothing; otherwise the count is recomputed after the removal.
                val sub = subscription as TokenSink?
                if (sub != null) {
                    val receiver = target as TokenRegistry
                    receiver.sinks.remove(sub)

                    val subscriberCount = receiver.listeners.size + receiver.sinks.size
                    receiver.counter.update(subscriberCount)

                    subscription = null
                }
            }
            1 -> {
                val fusedLocationProviderClient = (target as LocationHandler).locationClient
                // The same locationCallback object must be passed as was registered, or the client
                // keeps delivering to it; events is cleared afterwards.
                fusedLocationProviderClient.removeLocationUpdates((target as LocationHandler).locationCallback)
                (target as LocationHandler).events = null
            }
            2 -> subscription = null
            3 -> target = null
            4 -> {
                val sub = subscription as a_2?
                if (sub != null) {
                    (target as FirebaseAuth).d.remove(sub)
                    subscription = null
                }
            }
            else -> {
                // Mirrors kind 4, but with the b list and an S_2 listener.
                val sub = subscription as S_2?
                if (sub != null) {
                    (target as FirebaseAuth).b.remove(sub)
                    subscription = null
                }
            }
        }
    }

    fun emitOnMainThread(event: Map<String, Any?>) {
        // A new main-looper Handler is created on each call, and the event is posted along with
        // this handler.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(1, this, event))
    }

}
