package mediautil

import android.os.Build
import java.util.Locale

object MediaUtils {
  @JvmField val SDK_LEVEL = Build.VERSION.SDK_INT

  @JvmStatic fun formatInvariant(format: String, vararg args: Any?) = String.format(Locale.US, format, *args)
}
