// Stand-in for FlutterFire core's plugin registry: gathers the registered plugins' constants for an app.
package io.flutter.plugins.firebase.core;

import appcore.CoreApp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlutterFirebasePluginRegistry {
    private static final Map<String, FlutterFirebasePlugin> plugins = new ConcurrentHashMap<>();

    public static void registerPlugin(String channelName, FlutterFirebasePlugin plugin) { plugins.put(channelName, plugin); }

    public static Task<Map<String, Object>> getPluginConstantsForFirebaseApp(CoreApp app) {
        TaskCompletionSource<Map<String, Object>> source = new TaskCompletionSource<>();
        FlutterFirebasePlugin.cachedThreadPool.execute(() -> {
            try {
                Map<String, Object> constants = new HashMap<>();
                for (Map.Entry<String, FlutterFirebasePlugin> e : plugins.entrySet())
                    constants.put(e.getKey(), Tasks.await(e.getValue().getPluginConstantsForFirebaseApp(app)));
                source.setResult(constants);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
