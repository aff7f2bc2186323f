/*
 * Reports that a metadata load ended, either with a value or with a throwable.
 */
package model

/** Metadata-load callback. */
interface LoadCallback {
  fun onLoaded(metadata: Any?)
  fun onFailed(t: Throwable)
}
