/*
 * Names the source kind an encoder reports; SOURCE is its only value.
 */
package app.codec

enum class EncodeMode { SOURCE }
