package setup

import android.content.Context
import java.util.function.Consumer

object ContextTasks {
  /** Runs each task (a `Consumer<Context>`) against [context] in order; the first failure is thrown. */
  @Suppress("UNCHECKED_CAST")
  fun runAll(context: Context, tasks: ArrayList<*>) {
    for (task in tasks) (task as Consumer<Context>).accept(context)
  }
}
