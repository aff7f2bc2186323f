/*
 * Gives the summary text for a preference, which may be null.
 */
package app.summaries

import androidx.preference.Preference

interface SummarySource {
    fun getSummary(preference: Preference): CharSequence?
}
