// Stand-in for Glide's local Uri fetchers: opens a content Uri through the resolver (kind 0 a stream, other kinds a file descriptor).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class a_2 implements e_2 {
    private final ContentResolver resolver;
    private final Uri uri;
    private final int kind;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object load() throws IOException {
        Object data = kind == 0 ? resolver.openInputStream(uri) : resolver.openFileDescriptor(uri, "r");
        if (data == null) throw new FileNotFoundException("No data for " + uri);
        return data;
    }
}
