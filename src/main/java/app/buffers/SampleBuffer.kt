package app.buffers

import java.nio.ByteBuffer

class SampleBuffer : DataBuffer {
    var data: ByteBuffer? = null

    /** Grows the backing storage to at least [n] bytes, keeping what was written. */
    fun ensureCapacity(n: Int) {
        val old = data
        if (old != null && old.capacity() >= n) return
        data = ByteBuffer.allocate(n).also { if (old != null) it.put(old.flip() as ByteBuffer) }
    }
}
