package player

/** A decoder's counters; read under its monitor. */
class DecoderStats
