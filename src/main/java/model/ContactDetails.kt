package model

import values.StructuredValue

/** Calendar-event texts with start and end, or the seven parts of a person's name. */
data class ContactDetails(val fields: List<String?>, val start: StructuredValue?, val end: StructuredValue?) {
    constructor(a: String?, b: String?, c: String?, d: String?, e: String?, start: StructuredValue?, end: StructuredValue?) :
        this(listOf(a, b, c, d, e), start, end)
    constructor(a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?) :
        this(listOf(a, b, c, d, e, f, g), null, null)
}
