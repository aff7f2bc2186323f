package app.cache

import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.*

/** Holds one object ([type]; a kind number or a ConnectivityManager). */
class ObjectWrapper(@JvmField val type: Any?) {
    companion object {
        @Volatile @JvmStatic var instance: ObjectWrapper? = null

        /** The connection types of a network, as "check" answers them; "none" without internet. */
        @JvmStatic fun getNetworkTypes(caps: NetworkCapabilities?): ArrayList<String> {
            val types = ArrayList<String>()
            if (caps != null && caps.hasCapability(NET_CAPABILITY_INTERNET)) {
                if (caps.hasTransport(TRANSPORT_WIFI) || caps.hasTransport(TRANSPORT_WIFI_AWARE)) types += "wifi"
                if (caps.hasTransport(TRANSPORT_ETHERNET)) types += "ethernet"
                if (caps.hasTransport(TRANSPORT_VPN)) types += "vpn"
                if (caps.hasTransport(TRANSPORT_CELLULAR)) types += "mobile"
                if (caps.hasTransport(TRANSPORT_BLUETOOTH)) types += "bluetooth"
                if (types.isEmpty()) types += "other"
            }
            if (types.isEmpty()) types += "none"
            return types
        }
    }
}
