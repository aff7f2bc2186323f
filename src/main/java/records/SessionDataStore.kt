/*
 * Serializes session data with org.json and writes it as UTF-8 text to files that SessionFiles
 * places in each session's directory. A failed write is logged and the file is deleted rather than
 * the error being thrown.
 */
package records

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** Writes a session's user id, custom keys and rollout state as JSON files in the session's directory. */
class SessionDataStore(val files: SessionFiles) {
  /**
   * A null userId leaves the key out, because JSONObject.put with null removes the mapping, so the
   * file then holds {}.
   */
  fun writeUserId(sessionId: String, userId: String?) {
    write(files.sessionFile(sessionId, "user-data"), JSONObject().put("userId", userId).toString())
  }

  fun writeKeys(sessionId: String, keys: Map<String, String>, isInternal: Boolean) {
    // Internal keys and user keys go to separate files, internal-keys or keys, in the same session
    // directory.
    write(files.sessionFile(sessionId, if (isInternal) "internal-keys" else "keys"), JSONObject(keys).toString())
  }

  private fun write(file: File, json: String) {
    try {
      file.writeText(json, CHARSET)
    } catch (e: Exception) {
      Log.w(TAG, "Error serializing session data.", e)
      // Removes a file that may be only partly written; deleteFile logs if the delete fails.
      deleteFile(file)
    }
  }

  companion object {
    private const val TAG = "FirebaseCrashlytics"
    val CHARSET = Charsets.UTF_8

    /**
     * Example: rollouts ["a", "b"] give {"rolloutsState":["a","b"]}.
     */
    fun rolloutsToJson(rollouts: List<*>): String = JSONObject().put("rolloutsState", JSONArray(rollouts)).toString()

    fun deleteFile(file: File) {
      // A missing file is skipped without a log; only a failed delete of an existing file is
      // logged.
      if (file.exists() && !file.delete()) Log.w(TAG, "Failed to delete file: $file")
    }

    fun deleteWithMessage(file: File, message: String) {
      Log.d(TAG, message)
      deleteFile(file)
    }
  }
}
