/*
 * Handles a model payload together with a map of values keyed by String; usable as a lambda.
 */
package pipeline

import model.Payload

fun interface PayloadHandler {
  fun handle(payload: Payload, values: Map<String, Any?>)
}
