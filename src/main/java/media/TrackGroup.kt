package media

/** A group of tracks of one kind. */
class TrackGroup(val id: String)
