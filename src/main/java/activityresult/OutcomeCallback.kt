/*
 * Receives activity results; ActivityOutcome pairs a result code with the intent that came back.
 */
package activityresult

import android.content.Intent

/** Receives an activity result. */
interface OutcomeCallback {
    fun onActivityResult(result: Any?)
}

class ActivityOutcome(@JvmField val resultCode: Int, @JvmField val data: Intent?)
