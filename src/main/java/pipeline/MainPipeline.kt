/*
 * Pairs a payload handler with a mutable enabled flag, both exposed as Java fields.
 */
package pipeline

class MainPipeline(@JvmField val delegate: PayloadHandler, @JvmField var enabled: Boolean)
