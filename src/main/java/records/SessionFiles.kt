package records

import java.io.File

/** Lays out one directory per session under [root]. */
class SessionFiles(private val root: File) {
  fun sessionFile(sessionId: String, name: String): File = File(File(root, sessionId).apply { mkdirs() }, name)
}
