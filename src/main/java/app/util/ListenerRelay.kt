package app.util

import androidx.camera.core.impl.T_2
import androidx.camera.core.impl.U_2

/** Kind 4: passes a reader's image-available call on to [listener] with [owner] as the reader. */
class ListenerRelay(val kind: Int, private val owner: U_2, private val listener: T_2) : T_2 {
    override fun a(reader: U_2) = listener.a(owner)
}
