package pipeline

import android.content.Context

/** Holds the context the context tasks run against. */
class ContextHolder(val context: Context)
