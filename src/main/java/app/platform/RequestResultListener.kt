package app.platform

/** Called by the host with a permission request's outcome; true when this listener consumed it. */
interface RequestResultListener {
  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean
}
