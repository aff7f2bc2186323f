/*
 * Holds the same pigeon success result that PigeonRegistrar defines.
 */
package app.dispatch

object RequestErrorHandler {
    val marker: Any = PigeonRegistrar.marker
}
