/*
 * Turns an RTP-Info header into one Entry per comma-separated item, each with a resolved uri, a
 * sequence number and an RTP timestamp.
 */
package rtsp

import android.net.Uri
import collect.ArrayBackedSequence
import media.MalformedDataException
import upstream.Loader.Companion.TIME_UNSET

/** Parses RTP-Info: "url=…;seq=…;rtptime=…" entries, urls resolved against the session uri. */
object RtpInfoParser {
  class Entry(@JvmField val uri: Uri, @JvmField val sequence: Int, @JvmField val rtpTime: Long)

  @JvmStatic @Throws(MalformedDataException::class)
  fun parse(sessionUri: Uri, header: String): ArrayBackedSequence = ArrayBackedSequence(header.split(',').map { entry ->
    val attributes = entry.split(';').associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() }
    val url = attributes["url"]
    /**
     * An entry needs url plus seq or rtptime; keys split at the first '=', so "url=trackID=1"
     * keeps "trackID=1" as the url.
     */
    if (url == null || ("seq" !in attributes && "rtptime" !in attributes)) throw MalformedDataException.createMalformed(entry, null)
    try {
      val entryUri = Uri.parse(url)
      // Relative urls are appended to the session uri; a missing seq becomes -1 and a missing
      // rtptime TIME_UNSET.
      Entry(if (entryUri.isAbsolute) entryUri else sessionUri.buildUpon().appendEncodedPath(url).build(), attributes["seq"]?.toInt() ?: -1, attributes["rtptime"]?.toLong() ?: TIME_UNSET)
    } catch (e: NumberFormatException) { throw MalformedDataException.createMalformed(entry, e) }
  })
}
