/*
 * Creates a data buffer of a requested size.
 */
package app.buffers

interface BufferFactory {
    fun createBuffer(size: Int): DataBuffer
}
