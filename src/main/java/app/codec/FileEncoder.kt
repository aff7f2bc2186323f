/*
 * Encodes data into a file and reports the encoder's source kind.
 */
package app.codec

import java.io.File

interface FileEncoder {
    fun encode(data: Any?, file: File, options: EncodeOptions): Boolean
    fun getSourceType(options: EncodeOptions): EncodeMode
}
