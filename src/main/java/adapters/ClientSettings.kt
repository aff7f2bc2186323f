package adapters

/** Settings an API client is built with. */
class ClientSettings
