package retry

/** What the loader does after a failed load: type 0 retries, 1 retries with the error count reset, others stop. */
class RetryDecision(@JvmField val type: Int, @JvmField val retryDelayMs: Long, @JvmField val resetErrorCount: Boolean) {
    fun isRetry() = type == 0 || type == 1
}
