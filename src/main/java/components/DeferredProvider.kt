package components

import inject.ComponentProvider
import inject.DeferredHandler

/** A provider whose delegate is set once, later; [pendingHandler] is told when it is. */
class DeferredProvider {
  @JvmField @Volatile var delegate: ComponentProvider = EMPTY_PROVIDER
  @JvmField var pendingHandler: DeferredHandler? = DeferredHandler { }

  companion object {
    @JvmField val EMPTY_PROVIDER = ComponentProvider { null }
  }
}
