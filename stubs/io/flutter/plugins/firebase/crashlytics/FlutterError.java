// Stand-in for FlutterFire Crashlytics' FlutterError: the Dart error as an exception.
package io.flutter.plugins.firebase.crashlytics;

public class FlutterError extends Exception {
    public FlutterError(String message) { super(message); }
}
