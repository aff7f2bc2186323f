package config

/** Collects configuration entries. */
class ConfigBuilder {
    @JvmField val entries: MutableMap<String, Any?> = HashMap()
}
