/*
 * Shows an equipment's schedule in a holder row that expands only when the text does not fit.
 * displaySchedule fills the TextView, then waits for layout before deciding whether the arrow and
 * click listener are enabled.
 */
package cat.gencat.mobi.sem.millores2018.presentation

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.utils.StringUtils

class EquipmentUtils {
    companion object {
        fun displaySchedule(schedule: String, scheduleView: TextView, scheduleHolder: RelativeLayout, onClickImpl: View.OnClickListener) {
            // Cleared first so an empty schedule leaves no earlier text behind.
            scheduleView.text = ""
            if (!StringUtils.isEmpty(schedule)) {
                val arrow: ImageView = scheduleHolder.findViewById(R.id.imgOpenSchedule)
                scheduleHolder.visibility = View.VISIBLE
                scheduleView.text = schedule
                // Wait for layout so the ellipsis state is known; only truncated schedules can be expanded
                scheduleView.post {
                    if (scheduleView.isEllipsized()) {
                        arrow.visibility = View.VISIBLE
                        scheduleHolder.setOnClickListener(onClickImpl)
                    } else {
                        // INVISIBLE keeps the arrow's space in the row, and dropping the listener
                        // stops a fully shown schedule from reacting to taps.
                        arrow.visibility = View.INVISIBLE
                        scheduleHolder.setOnClickListener(null)
                    }
                }
            } else {
                // An empty schedule hides the whole row.
                scheduleHolder.visibility = View.GONE
            }
        }
    }

}
