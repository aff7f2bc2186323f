/*
 * Hands out bitmaps of a given size and config, takes them back through recycleBitmap, and sets
 * limits on bytes and count.
 */
package app.pool

import android.graphics.Bitmap

interface BitmapStore {
    fun createBitmapCopy(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun createDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun recycleBitmap(bitmap: Bitmap)
    fun setMaxBytes(i: Int)
    fun setMaxCount(i: Int)
}
