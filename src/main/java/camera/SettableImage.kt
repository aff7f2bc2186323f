package camera

import android.util.Size
import info.ImageInfoWrapper

/** [image] reported with the given size and info. */
class SettableImage(val image: CameraImage, private val size: Size, override val imageInfo: ImageInfoWrapper) : CameraImage {
    override val width get() = size.width
    override val height get() = size.height
}
