package rtsp

import collect.MultiValueMap
import media.MalformedDataException

/** Parses an SDP body into its "x=value" fields by type letter; it must start with "v=0". */
object SessionDescriptionParser {
  @JvmStatic fun parse(body: String): MultiValueMap {
    val fields = MultiValueMap()
    for (line in body.split(Regex("\r?\n")).filter { it.isNotEmpty() }) {
      val m = Regex("([a-z])=\\s?(.+)").matchEntire(line) ?: throw MalformedDataException.createMalformed("Malformed SDP line: $line", null)
      fields.put(m.groupValues[1], m.groupValues[2])
    }
    if (fields.valuesFor("v").firstOrNull() != "0") throw MalformedDataException.createMalformed("Missing SDP version", null)
    return fields
  }
}
