/*
 * An exception whose message is required and cannot be null.
 */
package parsing

class ParseException(message: String) : Exception(message)
