package rtsp

import android.net.Uri
import collect.ArrayBackedSequence
import media.MalformedDataException

/** Parses RTP-Info: "url=…;seq=…;rtptime=…" entries, urls resolved against the session uri. */
object RtpInfoParser {
  class Entry(@JvmField val uri: Uri, @JvmField val sequence: Int, @JvmField val rtpTime: Long)

  @JvmStatic @Throws(MalformedDataException::class)
  fun parse(sessionUri: Uri, header: String): ArrayBackedSequence = ArrayBackedSequence(header.split(',').map { entry ->
    val a = entry.split(';').associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() }
    val url = a["url"]
    if (url == null || ("seq" !in a && "rtptime" !in a)) throw MalformedDataException.createMalformed(entry, null)
    try {
      val u = Uri.parse(url)
      Entry(if (u.isAbsolute) u else sessionUri.buildUpon().appendEncodedPath(url).build(), a["seq"]?.toInt() ?: -1, a["rtptime"]?.toLong() ?: Long.MIN_VALUE + 1)
    } catch (e: NumberFormatException) { throw MalformedDataException.createMalformed(entry, e) }
  })
}
