/*
 * Small media helpers: null-aware equality, and parsing of xs:dateTime text into epoch
 * milliseconds, with any parse failure wrapped in MediaParseException.
 */
package common

import media.MediaParseException
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

object MediaUtil {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b

    /** xs:dateTime (no zone means UTC) to epoch ms. */
    @JvmStatic @Throws(MediaParseException::class)
    fun parseXsDateTime(value: String?): Long = try {
        // A null value throws here and is wrapped below, and a trailing +0530 offset is rewritten
        // to +05:30 before parsing.
        val text = value!!.trim()
        (if (text.endsWith("Z", true) || Regex("[+-]\\d\\d:?\\d\\d$").containsMatchIn(text.substringAfter('T')))
            OffsetDateTime.parse(text.replace(Regex("([+-]\\d\\d)(\\d\\d)$"), "$1:$2")).toInstant()
        else LocalDateTime.parse(text).toInstant(ZoneOffset.UTC)).toEpochMilli()
    } catch (e: RuntimeException) {
        throw MediaParseException("Invalid date/time format: $value", e)
    }
}
