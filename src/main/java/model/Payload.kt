package model

/** The item a pipeline hands to its delegate. */
class Payload
