/*
 * Shares one PlayServicesAvailability instance, created when the object is first loaded.
 */
package playservices

object PlayServicesHolder {
  @JvmField val INSTANCE = PlayServicesAvailability()
}
