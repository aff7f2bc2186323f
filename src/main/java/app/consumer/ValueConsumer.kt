/*
 * Accepts one result value; FontRequests keeps these as pending replies.
 */
package app.consumer

interface ValueConsumer {
  fun accept(result: Any?)
}
