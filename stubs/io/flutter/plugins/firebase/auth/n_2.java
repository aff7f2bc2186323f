// Stand-in for FlutterFire Auth's pigeon app record: names the app.
package io.flutter.plugins.firebase.auth;

public class n_2 {
    public final String appName;

    public n_2(String appName) { this.appName = appName; }
}
