package media

import java.util.UUID

object MediaConstants {
    /** UUID of the common PSSH box (cenc). */
    @JvmField val COMMON_UUID: UUID = UUID.fromString("1077efec-c0b2-4d02-ace3-3c1e52e2fb4b")
}
