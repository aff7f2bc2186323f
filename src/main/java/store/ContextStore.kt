/*
 * Pairs a Context with an integer kind; it has no behavior.
 */
package store

import android.content.Context

class ContextStore(val context: Context, val kind: Int)
