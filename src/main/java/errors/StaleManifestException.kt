package errors

import java.io.IOException

/** A dynamic manifest kept loading stale or out of sync. */
class StaleManifestException : IOException()
