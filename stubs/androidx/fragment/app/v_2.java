// Stand-in for androidx.fragment's Fragment: receives activity results (subclasses override w).
package androidx.fragment.app;

import android.content.Intent;

public class v_2 {
    /** onActivityResult: does nothing unless overridden, as in Fragment. */
    public void w(int requestCode, int resultCode, Intent data) {
    }
}
