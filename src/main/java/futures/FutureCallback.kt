package futures

/** Told the outcome of a future. */
interface FutureCallback {
    fun onSuccess(result: Any?)
    fun onFailure(error: Throwable)
}
