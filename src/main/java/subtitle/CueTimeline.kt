package subtitle

/** A subtitle's event times and the cues shown at a time. */
interface CueTimeline {
    fun getPeriodStartTime(index: Int): Long
    fun getListOrEmpty(timeUs: Long): List<*>
    fun getResultType(): Int
    fun computeOffset(timeUs: Long): Int
}
