package loading

/** Data of one media load. */
class LoadInfo
