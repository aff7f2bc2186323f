/*
 * Turns models into fetchers in one of two modes, fixed by which constructor ran and told apart by
 * whether res is set. In asset mode only file Uris whose first path segment is android_asset are
 * handled, and the rest of the path goes to the asset fetcher factory. In resource mode only Int
 * ids are handled; each becomes an android.resource Uri that the wrapped loader fetches.
 */
package loader

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/**
 * Kind 0 loads file:///android_asset/ Uris through [factory]; the resources form maps a resource id to
 * its android.resource Uri and hands it to [uriLoader].
 */
class AssetLoader private constructor(
    private val assets: AssetManager?, private val factory: AssetFetcherFactory?,
    private val res: Resources?, private val uriLoader: ModelLoader?,
) : ModelLoader {
    /**
     * kind is not stored; this form always builds the asset mode.
     */
    constructor(kind: Int, assets: AssetManager, factory: AssetFetcherFactory) : this(assets, factory, null, null)
    constructor(res: Resources, uriLoader: ModelLoader) : this(null, null, res, uriLoader)

    override fun handles(model: Any) =
        if (res != null) model is Int else model is Uri && model.scheme == "file" && model.pathSegments.firstOrNull() == "android_asset"

    override fun buildFetcher(model: Any): e_2? = when {
        !handles(model) -> null
        res != null -> uriLoader!!.buildFetcher(resourceUri(res, model as Int))
        else -> factory!!.createAssetFetcher(assets!!, (model as Uri).path!!.removePrefix("/android_asset/"))
    }

    private fun resourceUri(res: Resources, id: Int): Uri = Uri.parse(
        "android.resource://${res.getResourcePackageName(id)}/${res.getResourceTypeName(id)}/${res.getResourceEntryName(id)}")
}
