package collect

import java.util.function.Predicate

object ListOps {
    /** The items [filter] accepts, in order. */
    fun select(items: List<Any?>, filter: Predicate<Any?>): List<Any?> = items.filter { filter.test(it) }
}
