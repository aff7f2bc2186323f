/*
 * Turns a component registrar into the list of components it yields.
 */
package app.components

import com.google.firebase.components.ComponentRegistrar

interface ComponentProcessor {
    fun getComponents(registrar: ComponentRegistrar): List<Any?>
}
