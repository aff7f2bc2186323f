package app.bridge

/** Writes one disk-cache entry. */
interface CacheWriter
