/*
 * A mutable app description; reading a lateinit field before it is assigned throws.
 */
package corebridge

class PigeonAppInfo {
  lateinit var name: String
  lateinit var options: PigeonOptions
  var dataCollectionEnabled = false
  lateinit var pluginConstants: Map<String, Any?>
}
