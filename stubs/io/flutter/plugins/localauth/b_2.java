// Stand-in for the local_auth plugin's authentication helper: holds its prompt.
package io.flutter.plugins.localauth;

import androidx.camera.core.impl.Y_2;

public class b_2 {
    public final Y_2 k0;

    public b_2(Y_2 prompt) { k0 = prompt; }
}
