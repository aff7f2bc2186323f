package app.location

import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** Location updates from the GPS provider, each second, delivered on the main looper. */
@SuppressLint("MissingPermission")
class LocationClient(private val manager: LocationManager) {
    fun requestLocationUpdates(callback: LocationListener) =
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, callback, Looper.getMainLooper())

    fun removeLocationUpdates(callback: LocationListener) = manager.removeUpdates(callback)
}
