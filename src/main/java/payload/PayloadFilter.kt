package payload

import java.util.function.Predicate

/** Accepts the payloads of [type]. */
class PayloadFilter(private val type: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = t is Payload && t.type == type
}
