package loader

import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Builds the fetcher that loads a Uri's data. */
interface UriFetcherFactory {
    fun createFetcher(uri: Uri): e_2
}
