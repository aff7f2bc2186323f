// Stand-in for Glide's local Uri fetchers: opens a content Uri as a stream through the resolver.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;
import java.io.FileNotFoundException;
import java.io.IOException;

public class a_2 implements e_2 {
    private final ContentResolver resolver;
    private final Uri uri;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public Object load() throws IOException {
        Object data = resolver.openInputStream(uri);
        if (data == null) throw new FileNotFoundException("No data for " + uri);
        return data;
    }
}
