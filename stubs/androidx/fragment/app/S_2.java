// Stand-in for androidx.fragment's FragmentManager: launched requests in order, and the store of active fragments.
package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.HashMap;

public class S_2 {
    public final ArrayDeque<N_2> E = new ArrayDeque<>();
    public final Store c = new Store();

    /** Active fragments by their who id. */
    public static class Store {
        public final HashMap<String, v_2> active = new HashMap<>();

        public v_2 findByWho(String who) {
            return active.get(who);
        }
    }
}
