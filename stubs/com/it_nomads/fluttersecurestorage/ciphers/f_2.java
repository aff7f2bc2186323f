// Stand-in for flutter_secure_storage: the storage-cipher function.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import com.google.android.gms.common.internal.t_2;
import secure.CipherStore;

public interface f_2 {
    CipherStore a(Context context, t_2 keyCipher) throws Exception;
}
