package inject

import android.content.Context

/** Provides the application context. */
class ContextModule(@JvmField val context: Context)
