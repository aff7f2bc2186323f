package records

import java.util.concurrent.CopyOnWriteArrayList

/** Holds the in-flight request listeners. */
class RequestMonitor {
  @JvmField val listeners: MutableList<Any?> = CopyOnWriteArrayList()
}
