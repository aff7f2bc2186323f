package app.resources

object ResourceRoots {
    var root: Any? = null
}
