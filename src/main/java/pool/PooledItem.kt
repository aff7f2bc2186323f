package pool

/** A reusable item handed out by the item pool. */
class PooledItem
