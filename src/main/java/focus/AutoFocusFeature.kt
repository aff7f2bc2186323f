/*
 * Holds a focus mode that callers can read or replace at any time.
 */
package focus

class AutoFocusFeature(@JvmField var mode: FocusMode)
