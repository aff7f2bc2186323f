/*
 * The two focus modes an auto-focus feature can hold: AUTO or LOCKED.
 */
package focus

enum class FocusMode { AUTO, LOCKED }
