/*
 * The two exposure modes an exposure lock can hold: AUTO or LOCKED.
 */
package exposure

enum class ExposureMode { AUTO, LOCKED }
