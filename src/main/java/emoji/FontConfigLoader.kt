package emoji

import android.content.Context

/** Loads the emoji font config for [context]. */
class FontConfigLoader(@JvmField val context: Context)
