package fonts

import android.graphics.Typeface

/** Told the outcome of a font request. */
interface FontRequestCallback {
  fun onTypefaceReady(typeface: Typeface)
  fun onRequestFailed(reason: Int)
}
