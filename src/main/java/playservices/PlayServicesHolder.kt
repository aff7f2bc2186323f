package playservices

object PlayServicesHolder {
  @JvmField val INSTANCE = PlayServicesAvailability()
  @JvmField val SHARED_STATE = Any()
}
