package app.location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import app.platform.EventEmitter
import app.platform.RequestResultListener

/** The location stream's state: the emitter, the activity asking for permission and the update client. */
class LocationHandler(var activity: Activity?, val locationClient: LocationClient) : RequestResultListener {
    @Volatile var events: EventEmitter? = null

    /** Sends each location to the stream as latitude, longitude, accuracy and time. */
    val locationCallback = LocationListener { location: Location ->
        events?.success(hashMapOf("latitude" to location.latitude, "longitude" to location.longitude, "accuracy" to location.accuracy.toDouble(), "time" to location.time.toDouble()))
    }

    fun hasPermission() = activity!!.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun requestPermission() = activity!!.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 34)

    fun startUpdates() = locationClient.requestLocationUpdates(locationCallback)

    /** The answer to [requestPermission]: a grant starts the updates, a denial fails the stream. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (requestCode != 34) return false
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) startUpdates()
        else events?.error("PERMISSION_DENIED", "Location permission was denied.", null)
        return true
    }
}
