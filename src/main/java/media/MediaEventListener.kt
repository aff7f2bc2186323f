/*
 * Receives upstream-discard and downstream-change load events for a window and an optional period.
 */
package media

import loading.LoadInfo

interface MediaEventListener {
  fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, info: LoadInfo)
  fun onDownstreamChanged(windowIndex: Int, periodId: PeriodId?, info: LoadInfo)
}
