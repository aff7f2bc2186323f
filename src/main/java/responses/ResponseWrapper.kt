package responses

import session.SessionHeader

/** A parsed SETUP response. */
class ResponseWrapper(@JvmField val session: SessionHeader, @JvmField val kind: Int)
