package analytics

/** Watches playback for [collector]. */
class PlaybackMonitor(@JvmField val collector: AnalyticsCollector)
