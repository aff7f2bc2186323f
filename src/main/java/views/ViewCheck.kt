/*
 * Declares one test of whether a given View has focus.
 */
package views

import android.view.View

interface ViewCheck {
    fun hasFocus(view: View): Boolean
}
