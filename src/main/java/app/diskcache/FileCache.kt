/*
 * Maps cache keys to files, takes a writer when a keyed request completes, and can be cleared.
 */
package app.diskcache

import app.bridge.CacheWriter
import app.codec.CacheKey
import java.io.File

interface FileCache {
    fun getFile(key: CacheKey): File?
    fun onRequestCompleted(key: CacheKey, listener: CacheWriter)
    fun clear()
}
