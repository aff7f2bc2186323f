// Stand-in for flutter_secure_storage: the key-cipher function.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import com.google.android.gms.common.internal.t_2;

public interface b_2 {
    t_2 d(Context context) throws Exception;
}
