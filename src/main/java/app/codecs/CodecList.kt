/*
 * Enumerates media codecs by index and checks whether a codec is software-only or supports secure
 * playback.
 */
package app.codecs

import android.media.MediaCodecInfo

interface CodecList {
    fun getCodecCount(): Int
    fun getCodecInfoAt(index: Int): MediaCodecInfo
    fun isSoftwareOnly(name: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
    fun isSecurePlaybackSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
