package adapters

import continuation.Continuation
import flow.DataCollector

/** Kind 0 passes each emitted value on to [collector]. */
class CollectorAdapter(val collector: DataCollector, val kind: Int) : DataCollector {
    override fun emit(value: Any?, cont: Continuation): Any? = collector.emit(value, cont)
}
