package mobilescanner

import app.platform.ResultCallback

/** The scanner plugin; [pendingResult] answers the call in flight. */
class ScannerPlugin {
  @JvmField var pendingResult: ResultCallback? = null
}
