package collect

import java.util.Collections

object Results {
    /** A one-item, read-only result. */
    fun single(value: Any?): Any? = Collections.singletonList(value)

    /** A read-only copy of [items]. */
    fun wrap(items: List<Any?>): Any? = Collections.unmodifiableList(ArrayList(items))
}
