/*
 * Points a metadata retriever or a media extractor at an input object; setting up the extractor
 * may throw IOException.
 */
package app.video

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.io.IOException

interface SourceInitializer {
    fun setDataSourceFromAsset(retriever: MediaMetadataRetriever, input: Any)
    @Throws(IOException::class)
    fun setExtractorSource(extractor: MediaExtractor, input: Any)
}
