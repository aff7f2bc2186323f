// Stand-in for the camera plugin's pigeon FlutterError: a coded error.
package io.flutter.plugins.camera;

public class t_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public t_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
