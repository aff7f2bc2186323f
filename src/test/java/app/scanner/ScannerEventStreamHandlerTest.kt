/*
 * Connects ScannerEventStreamHandler to several event sources and records every event and error it
 * sends in one queue: a messenger channel, a list of queued events, a token registry, location
 * updates and auth listeners. Events posted to the main thread appear only after the looper is
 * idled, so the tests idle before each check. Every test checks that events flow only between
 * onListen and onCancel, and that cancelling undoes what listening set up.
 */
package app.scanner

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import app.dispatch2.DispatchRunnable
import app.location.*
import app.messaging.TokenRegistry
import app.platform.*
import appcore.*
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.util.concurrent.*
import java.util.function.Consumer

@RunWith(RobolectricTestRunner::class)
class ScannerEventStreamHandlerTest {
    /** The host's emitter: records each event. */
    private val got = LinkedBlockingQueue<Any?>()
    /**
     * Errors are stored as code-and-message pairs, so one list comparison checks events and errors
     * in their order.
     */
    private val em = object : EventEmitter {
        override fun success(event: Any?) { got.add(event) }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { got.add(listOf(errorCode, errorMessage)) }
    }
    /**
     * Moves every recorded event into a list and leaves the queue empty for the next check.
     */
    private fun drain() = ArrayList<Any?>().also { got.drainTo(it) }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun scannerChannelDeliversOnlyWhileListening() {
        val hosts = HashMap<String, EventStreamHandler?>()
        // Building the handler registers its stream handler on the messenger, and the map captures
        // it by channel name.
        val h = ScannerEventStreamHandler(object : Messenger {
            override fun send(channel: String, message: ByteBuffer?, reply: Consumer<ByteBuffer?>?) = Unit
            override fun setStreamHandler(channel: String, handler: EventStreamHandler?) { hosts[channel] = handler }
        })
        val host = hosts["dev.steenbakker.mobile_scanner/scanner/event"]!!
        // This event is sent before anyone listens, and it never shows up later.
        h.emitOnMainThread(mapOf("n" to 0))
        idle()
        host.onListen(null, em)
        h.emitOnMainThread(mapOf("n" to 1))
        idle()
        // Kind 2 passes the string to h, which reports it as an error with the barcode error code.
        DispatchRunnable(2, h, "bad").run()
        host.onCancel()
        // After cancel, events are dropped again.
        h.emitOnMainThread(mapOf("n" to 2))
        idle()
        assertEquals(listOf(mapOf("n" to 1), listOf("MOBILE_SCANNER_BARCODE_ERROR", "bad")), drain())
    }

    @Test fun queuedEventsReplayedOnce() {
        val h = ScannerEventStreamHandler(2)
        // Fills the handler's target list in advance so that it acts as queued events.
        @Suppress("UNCHECKED_CAST") (h.target as MutableList<Any>).addAll(listOf(mapOf("a" to 1), mapOf("b" to 2)))
        // The second listen replays nothing, so each queued event arrives exactly once in all.
        h.onListen(null, em); h.onCancel(); h.onListen(null, em)
        assertEquals(listOf(mapOf("a" to 1), mapOf("b" to 2)), drain())
    }

    @Test fun tokenStream() {
        val reg = TokenRegistry().apply { onNewToken("t1") }
        // With kind 0, listening first sends the current token and then forwards new ones.
        val h = ScannerEventStreamHandler(reg, 0)
        h.onListen(null, em)
        // Listening adds one to the registry's counter. Cancelling brings it back to zero, and the
        // second cancel does not push it below zero.
        assertEquals(1, reg.counter.count)
        reg.onNewToken("t2")
        h.onCancel(); h.onCancel()
        reg.onNewToken("t3")
        assertEquals(listOf(mapOf("token" to "t1"), mapOf("token" to "t2")), drain())
        assertEquals(0, reg.counter.count)
    }

    @Test fun locationStream() {
        val app = RuntimeEnvironment.getApplication()
        val lm = app.getSystemService(LocationManager::class.java)!!
        val loc = LocationHandler(null, LocationClient(lm))
        val h = ScannerEventStreamHandler(loc, 1)
        // Each fix moves the clock forward a second so that fixes get distinct, increasing times,
        // then idles so the update is delivered.
        fun fix(lat: Double) { SystemClock.sleep(1000); shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }); idle() }
        fun lats() = drain().map { (it as Map<*, *>)["latitude"] }
        h.onListen(null, em)
        // With no activity, listening fails at once with NO_ACTIVITY and a null message.
        assertEquals(listOf(listOf("NO_ACTIVITY", null)), drain())
        loc.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        h.onListen(null, em)
        val asked = shadowOf(loc.activity).lastRequestedPermission
        // With an activity but no permission, listening asks for fine location under request code
        // 34.
        assertEquals(listOf(34, ACCESS_FINE_LOCATION), listOf(asked.requestCode, asked.requestedPermissions[0]))
        // A result for any other code is not handled.
        assertFalse(loc.onRequestPermissionsResult(35, asked.requestedPermissions, intArrayOf(0, 0)))
        assertTrue(loc.onRequestPermissionsResult(34, asked.requestedPermissions, intArrayOf(-1, -1)))
        // A denied result for code 34 is reported as a PERMISSION_DENIED error.
        assertEquals(listOf(listOf("PERMISSION_DENIED", "Location permission was denied.")), drain())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // Once the permission is held, the result for code 34 starts the updates.
        assertTrue(loc.onRequestPermissionsResult(34, asked.requestedPermissions, intArrayOf(0, 0)))
        fix(1.0); fix(2.0)
        h.onCancel()
        fix(3.0)
        assertEquals(listOf(1.0, 2.0), lats())
        // Cancelling clears the handler's sink, which is why fix 3 never arrived.
        assertNull(loc.events)
        // The permission is held now, so a new listen starts the updates at once.
        h.onListen(null, em); fix(4.0)
        assertEquals(listOf(4.0), lats())
    }

    @Test fun authListenersGetCurrentStateAndAreRemoved() {
        val auth = FirebaseAuth.getInstance(CoreApp.initialize(RuntimeEnvironment.getApplication(), AppOptions("id", "key", null, null, null, null, null), "au"))
        // Kinds 4 and 5 each add their listener to a different list on the auth object.
        for ((kind, list) in listOf(4 to auth.d, 5 to auth.b)) {
            val h = ScannerEventStreamHandler(auth, kind)
            h.onListen(null, em)
            // The first event comes asynchronously, so the test waits up to five seconds. It holds
            // the app name and a null user because no one is signed in.
            assertEquals(mapOf("appName" to "au", "user" to null), got.poll(5, TimeUnit.SECONDS))
            assertEquals(1, list.size)
            h.onCancel()
            // Cancelling removes the listener that listening added.
            assertEquals(0, list.size)
        }
    }
}
