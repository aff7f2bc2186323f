package rtsp

import app.dispatch2.DispatchRunnable
import com.google.android.gms.common.internal.t_2
import java.io.OutputStream
import java.util.concurrent.Executor

/** RTSP socket channel: each message goes out as its "\r\n"-joined lines, written on [executor]. */
class RtspChannel(output: OutputStream, private val executor: Executor) {
  @JvmField var closed = false
  @JvmField var exceptionHandler: t_2? = null
  private val writer = MessageWriter(output, this)

  fun send(lines: List<*>) =
    executor.execute(DispatchRunnable(9, writer, lines.joinToString(RtspMessages.LINE_SEPARATOR).toByteArray()))
}
