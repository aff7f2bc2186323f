package output

/** An output that can be released. */
interface ClosableOutput {
    fun close()
}
