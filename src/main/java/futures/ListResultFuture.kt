package futures

import completer.Completer

/** Future of a list of results; holds its completer once attached. */
class ListResultFuture {
    @JvmField var futureCompleter: Completer? = null
}
