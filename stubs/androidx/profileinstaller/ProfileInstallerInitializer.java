// Stand-in for AndroidX ProfileInstaller's startup initializer: after the first frame it schedules the profile install.
package androidx.profileinstaller;

import android.content.Context;
import android.view.Choreographer;

import app.dispatch2.DispatchRunnable;

public class ProfileInstallerInitializer {
    public Object create(Context context) {
        Choreographer.getInstance().postFrameCallback(frameTimeNanos ->
                new DispatchRunnable(10, this, context.getApplicationContext()).run());
        return null;
    }
}
