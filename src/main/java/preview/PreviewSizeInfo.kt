/*
 * Holds a preview size in an immutable Java field.
 */
package preview

import android.util.Size

class PreviewSizeInfo(@JvmField val size: Size)
