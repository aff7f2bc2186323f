/*
 * Says whether a track format is supported, builds its cue parser, and gives a per-format instance
 * limit.
 */
package app.subtitles

import app.formats.TrackFormat

interface CueParserFactory {
    fun supportsFormat(format: TrackFormat): Boolean
    fun createParser(format: TrackFormat): CueParser
    fun getMaxInstances(format: TrackFormat?): Int
}
