/*
 * Holds one shared i_2 instance created with the name "SafetyNet.API".
 */
package safetynet

import com.google.android.gms.common.api.i_2

object SafetyNetApis {
  @JvmField val API = i_2("SafetyNet.API")
}
