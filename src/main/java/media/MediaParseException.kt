package media

import java.io.IOException

/** Loaded data could not be parsed. */
open class MediaParseException(message: String?, cause: Throwable? = null) : IOException(message, cause)
