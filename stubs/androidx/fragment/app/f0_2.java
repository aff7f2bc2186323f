// Stand-in for androidx.fragment's special-effects controller: tracks effects until completed.
package androidx.fragment.app;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class f0_2 {
    public final Set<f_2> pending = new CopyOnWriteArraySet<>();

    /** Marks the effect complete. */
    public void c(f_2 effect) { pending.remove(effect); }
}
