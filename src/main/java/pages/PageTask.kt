package pages

/** A pending page update for the state held in [holder]. */
class PageTask(@JvmField val holder: Holder) {
  class Holder(@JvmField var target: Any?)
}
