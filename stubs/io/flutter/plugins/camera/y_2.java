// Stand-in for camera_android's pigeon device orientation.
package io.flutter.plugins.camera;

public enum y_2 { PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT }
