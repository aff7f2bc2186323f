package app.fonts

import app.consumer.ValueConsumer

/** Replies waiting per font request key. */
object FontRequests {
  @JvmField val lock = Any()
  @JvmField val pendingReplies = HashMap<String, ArrayList<ValueConsumer>>()
}
