package app.subtitles

/** Parses subtitle cues. */
interface CueParser
