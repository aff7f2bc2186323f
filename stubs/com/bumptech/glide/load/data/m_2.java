// Stand-in for Glide's local Uri fetcher: kind 1 opens the Uri as a stream through the resolver, as a_2 does.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class m_2 extends a_2 {
    public m_2(int kind, Uri uri, ContentResolver resolver) {
        super(resolver, uri, kind);
    }
}
