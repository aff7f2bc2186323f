package player

/** Scratch record of a timeline period. */
class PeriodInfo {
  @JvmField var uid: Any? = null
}
