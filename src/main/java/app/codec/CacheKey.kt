package app.codec

/** The key of a disk-cache entry. */
interface CacheKey
