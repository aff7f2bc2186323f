/*
 * Formats with Locale.US, so the output never depends on the device locale.
 */
package mediautil

import java.util.Locale

object MediaUtils {
  @JvmStatic fun formatInvariant(format: String, vararg args: Any?) = String.format(Locale.US, format, *args)
}
