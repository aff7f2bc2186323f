/*
 * Refers to PigeonRegistrar's success marker, the same object in each holder.
 */
package app.dispatch

object ScrollListener {
    val marker: Any = PigeonRegistrar.marker
}
