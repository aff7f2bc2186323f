/*
 * The four device orientations; the orientation serializer sends their names.
 */
package platform

enum class DeviceOrientation { PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT }
