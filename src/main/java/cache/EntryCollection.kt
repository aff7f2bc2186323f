package cache

import app.cache.ObjectWrapper

/** The registered cache entries together with the shared wrapper they use. */
class EntryCollection(val entries: Set<CacheEntry>, val wrapper: ObjectWrapper?)
