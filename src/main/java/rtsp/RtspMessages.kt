/*
 * Shared RTSP text helpers. Methods are coded by position in METHODS, from 1 for ANNOUNCE to 12
 * for TEARDOWN, and methodName and parseMethod convert between the two forms. The other functions
 * parse uri user info and the WWW-Authenticate, Public and Session headers, and AuthInfo builds
 * the Authorization value for a request.
 */
package rtsp

import android.net.Uri
import android.util.Base64
import media.MalformedDataException
import session.SessionHeader
import java.security.MessageDigest

/** RTSP/1.0 line patterns, method codes (alphabetical, from 1) and header parsers. */
object RtspMessages {
  @JvmField val REQUEST_LINE_PATTERN: java.util.regex.Pattern = java.util.regex.Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")
  @JvmField val STATUS_LINE_PATTERN: java.util.regex.Pattern = java.util.regex.Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")
  const val LINE_SEPARATOR = "\r\n"
  private val METHODS = "ANNOUNCE DESCRIBE GET_PARAMETER OPTIONS PAUSE PLAY PLAY_NOTIFY RECORD REDIRECT SETUP SET_PARAMETER TEARDOWN".split(' ')

  /**
   * Codes outside 1 to 12 throw IndexOutOfBoundsException.
   */
  @JvmStatic fun methodName(method: Int): String = METHODS[method - 1]

  /**
   * Matching is case-sensitive; an unknown name throws IllegalArgumentException carrying the name.
   */
  @JvmStatic fun parseMethod(name: String): Int = METHODS.indexOf(name).also { require(it >= 0) { name } } + 1

  /**
   * Keeps what follows the first '@', so "user:pw@host:554" becomes "host:554".
   */
  @JvmStatic fun stripUserInfo(uri: Uri): Uri =
    if (uri.userInfo == null) uri else uri.buildUpon().encodedAuthority(uri.encodedAuthority!!.substringAfter('@')).build()

  /**
   * Splits at the first colon, so "a:b:c" gives password "b:c"; user info without a colon gives
   * null.
   */
  @JvmStatic fun parseUserInfo(uri: Uri): UserInfo? =
    uri.userInfo?.takeIf { ':' in it }?.let { UserInfo(it.substringBefore(':'), it.substringAfter(':')) }

  @JvmStatic fun parseAuthenticationHeader(header: String): AuthInfo {
    val m = Regex("(Basic|Digest) (.*)").matchEntire(header.trim()) ?: throw MalformedDataException.createMalformed("Invalid WWW-Authenticate header $header", null)
    // Only quoted parameters are read; a missing realm, nonce or opaque becomes an empty string.
    val params = Regex("(\\w+)=\"([^\"]*)\"").findAll(m.groupValues[2]).associate { it.groupValues[1] to it.groupValues[2] }
    return AuthInfo(if (m.groupValues[1] == "Basic") 1 else 2, params["realm"] ?: "", params["nonce"] ?: "", params["opaque"] ?: "")
  }

  /**
   * Throws IllegalArgumentException rather than MalformedDataException on an unknown method.
   */
  @JvmStatic fun parsePublicHeader(header: String?): List<Int> = header?.split(',')?.map { parseMethod(it.trim()) } ?: emptyList()

  @JvmStatic fun parseSessionHeader(header: String): SessionHeader {
    val m = Regex("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?").matchEntire(header) ?: throw MalformedDataException.createMalformed(header, null)
    // The timeout is in seconds and is 60 when absent; "abc;timeout=30" gives 30000 ms.
    return SessionHeader(m.groupValues[1], m.groupValues[2].ifEmpty { "60" }.toLong() * 1000)
  }

  class UserInfo(@JvmField val username: String, @JvmField val password: String)

  /** A WWW-Authenticate challenge; scheme 1 is Basic, 2 Digest. */
  class AuthInfo(@JvmField val scheme: Int, val realm: String, val nonce: String, val opaque: String) {
    fun header(credentials: UserInfo, method: Int, uri: Uri): String {
      if (scheme == 1) return "Basic " + Base64.encodeToString("${credentials.username}:${credentials.password}".toByteArray(), Base64.NO_WRAP)
      fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
      // The Digest response is the MD5 hex of HA1:nonce:HA2, where HA1 is taken over
      // user:realm:password and HA2 over method:uri.
      val response = md5(md5("${credentials.username}:$realm:${credentials.password}") + ":$nonce:" + md5("${methodName(method)}:$uri"))
      return "Digest username=\"${credentials.username}\", realm=\"$realm\", nonce=\"$nonce\", uri=\"$uri\", response=\"$response\"" +
        if (opaque.isEmpty()) "" else ", opaque=\"$opaque\""
    }
  }
}
