package contracts

/** Marker: an adapter that acts on a held delegate. */
interface DelegateHolder
