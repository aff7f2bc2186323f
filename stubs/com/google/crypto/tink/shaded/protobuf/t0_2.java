// Stand-in for a decoding helper: decodes image bytes with Android's BitmapFactory.
package com.google.crypto.tink.shaded.protobuf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import parsing.ParseException;

public final class t0_2 {
    private t0_2() {}

    /** Decodes the first {@code length} bytes; throws ParseException when they are no image. */
    public static Bitmap k(byte[] data, int length) throws ParseException, IOException {
        if (length < 0 || length > data.length) throw new IOException("Input length " + length + " is outside the " + data.length + " bytes");
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) throw new ParseException("BitmapFactory returned no image");
        return bitmap;
    }
}
