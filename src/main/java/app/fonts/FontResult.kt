package app.fonts

import android.graphics.Typeface

/** A loaded typeface, or a failure [code] (-3 = load failure) when [typeface] is null. */
class FontResult @JvmOverloads constructor(@JvmField val code: Int, @JvmField val typeface: Typeface? = null)
