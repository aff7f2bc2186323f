package mapping

import tuples.KeyValuePair

object MapBuilder {
  /** An insertion-ordered map of the pairs. */
  @JvmStatic fun mapOf(vararg pairs: KeyValuePair): Map<String, Any?> = pairs.associateTo(LinkedHashMap()) { it.key to it.value }
}
