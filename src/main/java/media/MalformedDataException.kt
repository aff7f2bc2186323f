package media

/** Media data that could not be parsed. */
class MalformedDataException(message: String?, cause: Throwable?) : Exception(message, cause) {
  companion object {
    @JvmStatic fun createMalformed(message: String?, cause: Throwable?) = MalformedDataException(message, cause)
  }
}
