package payload

/** A value tagged with its type. */
class Payload(val type: Int, val value: Any?)
