/*
 * A checked decoding failure built from a cause, optionally with a message.
 */
package decoding

class DecodeException : Exception {
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
