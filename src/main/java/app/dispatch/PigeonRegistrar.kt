package app.dispatch

object PigeonRegistrar {
    /** The successful result of a pigeon call. */
    val marker: Any = Result.success(Unit)
}
