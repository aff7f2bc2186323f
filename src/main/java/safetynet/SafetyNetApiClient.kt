package safetynet

import android.content.Context
import com.google.android.gms.common.api.i_2
import com.google.android.gms.common.api.k

/** A SafetyNet API client bound to [context]. */
class SafetyNetApiClient(@JvmField val context: Context, activity: Any?, @JvmField val api: i_2, options: Any?, @JvmField val settings: k)
