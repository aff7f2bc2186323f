/*
 * An exception in the DRM package that has no message or cause.
 */
package app.drm

class UnsupportedSchemeException : Exception()
