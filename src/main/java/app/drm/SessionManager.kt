/*
 * Prepares and releases DRM sessions and attaches to a player's looper; for each track format it
 * gives the crypto type, session holds and dispatch adapters.
 */
package app.drm

import android.os.Looper
import app.bridge.ValueBox
import app.formats.TrackFormat
import app.player.PlayerHandle

interface SessionManager {
    fun prepare()
    fun release()
    fun attach(looper: Looper, l: PlayerHandle)
    fun getCryptoType(format: TrackFormat): Int
    fun canReuse(options: SessionEvents, format: TrackFormat): SessionReference
    fun createDispatchAdapter(options: SessionEvents, format: TrackFormat): ValueBox?
}
