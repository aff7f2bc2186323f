package camera

import info.ImageInfoWrapper

/** An image from a camera image reader. */
interface CameraImage {
    val width: Int
    val height: Int
    val imageInfo: ImageInfoWrapper
}
