package appcheck

import android.util.Base64
import org.json.JSONObject

/** An App Check token with when it was received and how long it lives (ms). */
class AppCheckToken(@JvmField val token: String, @JvmField val receivedAt: Long, @JvmField val expiresIn: Long) {
  companion object {
    /** Reads the JSON {token, receivedAt, expiresIn}; null when it is not that. */
    @JvmStatic fun parseSerialized(json: String): AppCheckToken? = try {
      JSONObject(json).run { AppCheckToken(getString("token"), getLong("receivedAt"), getLong("expiresIn")) }
    } catch (e: Exception) { null }

    /** A raw JWT, timed by its "iat" and "exp" claims; null when it is not one. */
    @JvmStatic fun fromRawToken(raw: String): AppCheckToken? = try {
      val claims = JSONObject(String(Base64.decode(raw.split('.')[1], Base64.URL_SAFE)))
      val iat = claims.getLong("iat")
      AppCheckToken(raw, iat * 1000, (claims.getLong("exp") - iat) * 1000)
    } catch (e: Exception) { null }
  }
}
