package rtsp

import collect.MultiValueMap
import com.dexterous.flutterlocalnotifications.b_2

/** RTSP headers built from a header builder; names are looked up case-insensitively. */
class Headers(builder: b_2) {
  @JvmField val multimap: MultiValueMap = builder.b

  fun value(name: String): String? = multimap.valuesFor(canonicalName(name)).firstOrNull() as String?

  fun asMultimap() = multimap

  companion object {
    private val NAMES = ("Accept Allow Authorization Bandwidth Blocksize Cache-Control Connection Content-Base Content-Encoding " +
      "Content-Language Content-Length Content-Location Content-Type CSeq Date Expires Location Proxy-Authenticate Proxy-Require " +
      "Public Range RTP-Info RTCP-Interval Scale Session Speed Supported Timestamp Transport User-Agent Via WWW-Authenticate").split(' ')

    /** The standard spelling of a known header name, else the name as given. */
    @JvmStatic fun canonicalName(name: String): String = NAMES.firstOrNull { it.equals(name, true) } ?: name
  }
}
