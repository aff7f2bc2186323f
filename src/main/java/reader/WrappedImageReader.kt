/*
 * Adapts a platform ImageReader to the camera's image-reader interface. Most calls forward
 * directly. Each acquired image is closed at once and replaced by a small copy that keeps only its
 * width, height and timestamp. Listener callbacks arrive on the main looper and are then run on
 * the given executor.
 */
package reader

import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.camera.core.impl.T_2
import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.v0_2
import camera.CameraImage
import info.ImageInfoWrapper
import metadata.ImmutableInfo
import java.util.concurrent.Executor

/** An image-reader proxy over [reader]. */
class WrappedImageReader(private val reader: ImageReader) : U_2 {
    /**
     * Returns null when no image is ready; otherwise the platform image is closed before the copy
     * returns, so callers never get its pixel data.
     */
    override fun acquireLatestImage(): CameraImage? = reader.acquireLatestImage()?.let(::copy)
    override fun c() = reader.imageFormat
    override fun close() = reader.close()
    /**
     * Clears the listener by passing null for both the listener and the handler.
     */
    override fun e() = reader.setOnImageAvailableListener(null, null)
    override fun g() = reader.maxImages
    override fun getHeight() = reader.height
    override fun getSurface(): Surface = reader.surface
    override fun getWidth() = reader.width
    override fun i(): CameraImage? = reader.acquireNextImage()?.let(::copy)
    /**
     * The platform callback runs on the main thread and then hands the work to executor, passing
     * this wrapper rather than the platform reader.
     */
    override fun j(listener: T_2, executor: Executor) = reader.setOnImageAvailableListener(
        { executor.execute { listener.a(this) } }, Handler(Looper.getMainLooper()))

    /** Keeps the image's size and timestamp and gives the platform image back to the reader. */
    private fun copy(image: Image): CameraImage = image.use { PlatformImage(it.width, it.height, it.timestamp) }

    private class PlatformImage(override val width: Int, override val height: Int, timestamp: Long) : CameraImage {
        /**
         * Only the timestamp comes from the platform image; the tag is null.
         */
        override val imageInfo = ImageInfoWrapper(ImmutableInfo(null, v0_2.b, timestamp))
    }
}
