/*
 * Shows the host side of a connectivity check. Robolectric gives the active network internet and
 * Wi-Fi capabilities, DispatchAdapter handles one "check" channel call, and the callback records
 * what comes back. The expected answer is one success holding the list of active transport names.
 */
package example

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import app.bridge.DispatchAdapter
import app.cache.ObjectWrapper
import app.platform.ResultCallback
import channel.ChannelCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The host's part of the connectivity check: one "check" call, one result object. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityExample {
    @Test fun check() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Builds capabilities for a network that reaches the internet over Wi-Fi.
        val caps = shadowOf(ShadowNetworkCapabilities.newInstance())
        caps.addCapability(NET_CAPABILITY_INTERNET)
        caps.addTransportType(TRANSPORT_WIFI)
        // Attaches the capabilities to the active network, where the check finds them.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps.addTransportType(TRANSPORT_WIFI))
        val received = mutableListOf<Any?>()
        val result = object : ResultCallback {
            override fun success(result: Any?) { received += result; println("host received: $result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { received += errorCode }
            override fun notImplemented() { received += "notImplemented" }
        }
        // Kind 0 over the wrapped manager sends the "check" call to the connectivity handler,
        // which answers exactly once.
        DispatchAdapter(ObjectWrapper(manager), 0).onMethodCall(ChannelCall("check"), result)
        // A Wi-Fi transport shows up as "wifi", with no error and no not-implemented answer.
        assertEquals(listOf(listOf("wifi")), received)
    }
}
