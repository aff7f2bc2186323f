package fonts

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import emoji.FontLoader

/** Builds the emoji config backed by the device's system font provider. */
object ConfigFactory {
  class Config(@JvmField val loader: FontLoader)

  /** Null when no system emoji font provider is installed. */
  @JvmStatic
  fun create(context: Context): Config? {
    val provider = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
      .mapNotNull { it.providerInfo }
      .firstOrNull { (it.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM != 0 } ?: return null
    return Config(FontLoader(context, provider.authority))
  }
}
