package app.gif

import java.nio.ByteBuffer

/** Loads a GIF's frames through its decoder, which holds the GIF's bytes. */
class FrameSource(val decoder: Decoder) {
    class Decoder(val data: ByteBuffer)
}
