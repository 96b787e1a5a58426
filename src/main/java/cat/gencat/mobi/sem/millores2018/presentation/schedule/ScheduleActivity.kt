/*
 * Shows a schedule text that arrives as an intent extra, under a fixed title. Callers build the
 * launch intent with newInstance. initResources copies the extra into scheduleText before filling
 * the TextView. The menu's add item closes the screen, and both location callbacks do nothing.
 */
package cat.gencat.mobi.sem.millores2018.presentation.schedule

import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralActivity

class ScheduleActivity : GeneralActivity() {

    var scheduleText: String = ""

    override fun onLocationReceived(location: Location) {

    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_schedule
    }

    override fun initResources() {
        getExtraIntentData(intent)
        supportActionBar?.title = getText(R.string.schedule_placeholder)
        findViewById<TextView>(R.id.tvSchedule).text=scheduleText
    }

    private fun getExtraIntentData(intent: Intent) {
        scheduleText = intent?.getStringExtra(EXTRA_SCHEDULE).toString()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.schedule_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            finish()
        }
        return true
    }

    companion object {
        private const val EXTRA_SCHEDULE = "EXTRA_SCHEDULE"
        /**
         * newInstance and getExtraIntentData share the private EXTRA_SCHEDULE key, so the text put
         * here is what tvSchedule shows.
         */
        fun newInstance(context: Context, schedule: String) =
            Intent(context, ScheduleActivity::class.java).putExtra(EXTRA_SCHEDULE, schedule)
    }

}
