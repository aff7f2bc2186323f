/*
 * Shares PigeonRegistrar's success marker under its own name.
 */
package app.dispatch

object RequestErrorCompatHandler {
    val marker: Any = PigeonRegistrar.marker
}
