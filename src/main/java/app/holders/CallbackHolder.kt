package app.holders

import android.os.Trace
import app.components.ComponentSpec
import app.platform.ResultCallback
import container.Container
import factories.ComponentFactory

/**
 * Holds two values; [kind] selects the role. Kind 21 is the factory of the component spec in
 * [second], traced under the component name in [first].
 */
class CallbackHolder(val kind: Int, val first: Any?, val second: Any?) : ComponentFactory {
    override fun create(componentContainer: Container): Any? {
        Trace.beginSection(first as String)
        try {
            return (second as ComponentSpec).factory.create(componentContainer)
        } finally {
            Trace.endSection()
        }
    }

    /** Camera permission outcome for the result in [first]: no code means granted. */
    fun complete(errorCode: String?, errorDescription: String?) {
        val result = first as ResultCallback
        if (errorCode == null) result.success(null) else result.error(errorCode, errorDescription, null)
    }
}
