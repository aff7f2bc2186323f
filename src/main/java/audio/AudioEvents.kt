package audio

import android.os.Handler

/** A renderer's view of where its audio events go. */
class AudioCodecRenderer(@JvmField val eventDispatcher: AudioEventDispatcher)

/** Posts audio events to [listener] on [handler]; with no handler, events are not delivered. */
class AudioEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: (Exception) -> Unit)

/** Kind 5 hands the exception to the listener as an audio-sink error. */
class AudioEventTask(private val dispatcher: AudioEventDispatcher, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5) dispatcher.listener(error)
    }
}
