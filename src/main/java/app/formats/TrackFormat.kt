package app.formats

/** The format of one media track. */
class TrackFormat(val drmData: Any? = null)
