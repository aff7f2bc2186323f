package app.buffers

/** A buffer of sample data. */
interface DataBuffer
