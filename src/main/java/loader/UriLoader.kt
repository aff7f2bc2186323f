/*
 * Accepts only Uris whose scheme is content, file or android.resource and passes them to the
 * fetcher factory; any other model gives null.
 */
package loader

import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Loads content, file and android.resource Uris through [factory]. */
class UriLoader(private val factory: UriFetcherFactory) : ModelLoader {
    override fun handles(model: Any) = model is Uri && model.scheme in setOf("content", "file", "android.resource")

    override fun buildFetcher(model: Any): e_2? = if (handles(model)) factory.createFetcher(model as Uri) else null
}
