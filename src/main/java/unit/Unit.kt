package unit

/** The result of a call that finished with no value. */
object Unit
