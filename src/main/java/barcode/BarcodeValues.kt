package barcode

/** An email: type, address, subject, body. */
data class AddressInfo(val type: Int, val address: String?, val subject: String?, val body: String?)

/** A postal address: type and lines. */
class CardInfo(val type: Int, val lines: Array<String>?)

/** A phone: number and type. */
data class EventInfo(val number: String?, val type: Int)

/** A geo point. */
data class SecondaryInfo(val lat: Double, val lng: Double)

/** Driver-licence fields, in the order given. */
class VehicleInfo(vararg val fields: String?)
