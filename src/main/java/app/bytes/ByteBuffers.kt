/*
 * Saves a byte buffer's remaining bytes to a file, replacing the file's earlier content.
 */
package app.bytes

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

object ByteBuffers {
    /** Writes the buffer's remaining bytes to [file]. */
    @JvmStatic
    @Throws(IOException::class)
    fun writeToFile(buffer: ByteBuffer, file: File) {
        // This loops because one channel write may take only part of the buffer; afterwards the
        // buffer's position sits at its limit.
        FileOutputStream(file).channel.use { while (buffer.hasRemaining()) it.write(buffer) }
    }
}
