/*
 * Reacts to config changes and can flush, reset and report whether it is enabled.
 */
package app.loaders

import app.config.ConfigUpdate

interface LoaderCallbacks {
    fun onConfigChanged(config: ConfigUpdate)
    fun flush()
    fun reset()
    fun isEnabled(): Boolean
}
