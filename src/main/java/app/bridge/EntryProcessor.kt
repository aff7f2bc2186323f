/*
 * Processes one map entry under a pipeline entry key.
 */
package app.bridge

import pipeline.EntryKey

interface EntryProcessor {
  fun processEntry(key: EntryKey, entry: Map.Entry<*, *>)
}
