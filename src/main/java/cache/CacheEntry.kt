package cache

/** An entry of the component cache; the container holds the registered ones. */
interface CacheEntry
