/*
 * Shows a screen with up navigation, a toolbar title taken from a string resource and one button
 * that closes it the same way as the back key. The location callbacks from the base activity do
 * nothing here. Callers open the screen with the explicit intent from newInstance.
 */
package cat.gencat.mobi.sem.millores2018.presentation.information

import android.content.Context
import android.content.Intent
import android.location.Location
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralActivity
import kotlinx.android.synthetic.main.activity_information.*

/**
 * Activity que es mostra amb navegació cap amunt.
 */
class InformationActivity : GeneralActivity() {

    override fun initResources() {
        enableUpNavigation(true)
        supportActionBar?.title = getString(R.string.link_més_info)
        // The button reuses the back handling, so the screen finishes without returning a result
        // to its caller.
        infoButton.setOnClickListener { onBackPressed() }
    }

    override fun getLayoutId() = R.layout.activity_information

    override fun onLocationReceived(location: Location?) {
        /*Not implemented*/
    }

    override fun onConnectionSuspended(cause: Int) {
        /*Not implemented*/
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, InformationActivity::class.java)
        }
    }
}
