package info

import metadata.ImmutableInfo

/** The image info of a camera image. */
class ImageInfoWrapper(val info: ImmutableInfo) {
    val timestamp get() = info.timestamp
}
