/*
 * Extracts a payload's value and drops its type tag.
 */
package payload

object PayloadMapper {
    fun map(payload: Payload): Any? = payload.value
}
