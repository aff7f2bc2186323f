package callbacks

/** Told once whether scheduling succeeded (null) or failed. */
fun interface ScheduleCallback {
  fun onScheduled(error: Exception?)
}
