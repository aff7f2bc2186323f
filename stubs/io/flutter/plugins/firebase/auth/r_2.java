// Stand-in for FlutterFire Auth's pigeon result: success value or error.
package io.flutter.plugins.firebase.auth;

public interface r_2 {
    void success(Object result);

    void b(Throwable error);
}
