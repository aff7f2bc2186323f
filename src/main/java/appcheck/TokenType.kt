/*
 * Lists the two token kinds: a default token and an unknown one.
 */
package appcheck

enum class TokenType { DEFAULT_APP_CHECK_TOKEN, UNKNOWN_APP_CHECK_TOKEN }
