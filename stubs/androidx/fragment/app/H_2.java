// Stand-in for androidx.fragment: the fragment host that shows the local-auth prompt it is given.
package androidx.fragment.app;

import androidx.camera.core.impl.Y_2;

public class H_2 {
    public Y_2 shown;

    public void a(Y_2 prompt) { shown = prompt; }
}
