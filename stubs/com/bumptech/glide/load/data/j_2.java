// Stand-in for Glide's asset path fetcher: kind 1 opens the named asset as a stream.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import java.io.IOException;

public final class j_2 implements e_2 {
    private final AssetManager assets;
    private final String path;

    public j_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
    }

    @Override
    public Object load() throws IOException {
        return assets.open(path);
    }
}
