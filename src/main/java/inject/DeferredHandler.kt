/*
 * A fun interface, so a lambda can handle a ComponentProvider it is given.
 */
package inject

fun interface DeferredHandler {
  fun handle(provider: ComponentProvider)
}
