// Stand-in for the desugaring library's DesugarCollections: the platform's read-only views.
package j$.util;

import java.util.Collections;
import java.util.Map;

public final class DesugarCollections {
    private DesugarCollections() {
    }

    public static <K, V> Map<K, V> unmodifiableMap(Map<? extends K, ? extends V> map) {
        return Collections.unmodifiableMap(map);
    }
}
