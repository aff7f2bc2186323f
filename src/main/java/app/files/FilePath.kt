package app.files

class FilePath(val path: String) {
    /** The last path segment. */
    fun fileName(): String = path.substringAfterLast('/')
}
