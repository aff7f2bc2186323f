/*
 * Base type whose subclasses take Intents through handleIntent.
 */
package services

import android.content.Intent

abstract class IntentProcessor {
  abstract fun handleIntent(intent: Intent)
}
