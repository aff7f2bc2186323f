package api

import adapters.ClientSettings
import core.Environment

/** A client bound to its environment and settings. */
class ApiClient(val environment: Environment, val settings: ClientSettings)
