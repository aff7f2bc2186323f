package values

/** A date-time kept as its raw text. */
data class StructuredValue(val raw: String?)
