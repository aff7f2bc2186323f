/*
 * An error with an integer code that wraps the exception that caused it.
 */
package app.drm

class SessionException(val errorCode: Int, cause: Throwable) : Exception(cause)
