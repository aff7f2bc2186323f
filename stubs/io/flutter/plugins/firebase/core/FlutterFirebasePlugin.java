// Stand-in for FlutterFire core's plugin interface: each plugin's constants for an app, and the shared cached thread pool.
package io.flutter.plugins.firebase.core;

import appcore.CoreApp;
import com.google.android.gms.tasks.Task;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface FlutterFirebasePlugin {
  ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

  Task<Map<String, Object>> getPluginConstantsForFirebaseApp(CoreApp app);
}
