package webkit

import android.webkit.WebResourceError

/** The compat form of a web resource error, sent to Dart in place of [error]. */
class ResourceErrorCompat(@JvmField val error: WebResourceError)
