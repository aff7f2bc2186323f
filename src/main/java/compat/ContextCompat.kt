/*
 * Returns the app's no-backup files directory straight from the context.
 */
package compat

import android.content.Context
import java.io.File

object ContextCompat {
    @JvmStatic
    fun getNoBackupFilesDir(context: Context): File = context.noBackupFilesDir
}
