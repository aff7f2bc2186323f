// Stand-in for Glide's local Uri fetcher: kind 1 opens the Uri as a stream through the resolver.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class m_2 implements e_2 {
    private final Uri uri;
    private final ContentResolver resolver;

    public m_2(int kind, Uri uri, ContentResolver resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public Object load() throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new FileNotFoundException("No stream for " + uri);
        return in;
    }
}
