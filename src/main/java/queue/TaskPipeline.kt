/*
 * Pairs a payload handler with a mutable enabled flag, both exposed as Java fields.
 */
package queue

import pipeline.PayloadHandler

class TaskPipeline(@JvmField val delegate: PayloadHandler, @JvmField var enabled: Boolean)
