package loader

import com.bumptech.glide.load.data.e_2

/** Turns a model (a Uri, path or resource id) into a fetcher of its data. */
interface ModelLoader {
    fun handles(model: Any): Boolean
    fun buildFetcher(model: Any): e_2?
}

interface ModelLoaderFactory {
    fun createModelLoader(factory: MultiLoaderFactory): ModelLoader
}

interface AssetFetcherFactory {
    fun createAssetFetcher(assets: android.content.res.AssetManager, path: String): e_2
}
