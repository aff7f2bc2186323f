/*
 * Holds an exposure mode that callers can read or replace at any time.
 */
package exposure

class ExposureLockFeature(@JvmField var mode: ExposureMode)
