/*
 * Holds one TextView; it declares no other members or behavior.
 */
package text

import android.widget.TextView

class TextViewHelper(val view: TextView)
