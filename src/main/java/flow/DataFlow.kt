package flow

import continuation.Continuation

/** A flow: collecting it emits each value into the collector; returns a result or the suspended marker. */
fun interface DataFlow {
    fun forwardSuspend(collector: DataCollector, cont: Continuation): Any?
}

/** A flow collector; emit returns a result or the suspended marker. */
fun interface DataCollector {
    fun emit(value: Any?, cont: Continuation): Any?
}
