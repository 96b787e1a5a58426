/*
 * Base activity that builds its screen from the layout id a subclass returns. It then runs the
 * setup hooks in a fixed order: dependency injection, resource setup, then click wiring. It also
 * supplies shared helpers for toasts, snackbars, a progress dialog, up navigation and an optional
 * options menu. Subclasses must supply the layout, the resource setup and onConnectionSuspended.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.activity.LocationAwareActivity
import cat.gencat.mobi.sem.millores2018.di.component.ApplicationComponent
import com.google.android.material.snackbar.Snackbar

abstract class GeneralActivity : LocationAwareActivity() {
    var dialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // The order matters: dependencies are injected before initResources may use them, and
        // click handlers are attached only after resources and views are ready.
        initializeDependencies()
        initResources()
        onClickImplementation()
    }

    protected open fun onClickImplementation() {
        //Optional area to override
    }

    protected open fun initializeDependencies() {
        //Optional area to override
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initResources()

    abstract override fun onConnectionSuspended(cause: Int)

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Casts the application to BaseApplication, so it throws ClassCastException if the app runs
     * under any other Application class.
     */
    protected val applicationComponent: ApplicationComponent
        get() = (applicationContext as BaseApplication).applicationComponent

    protected fun enableUpNavigation(enabled: Boolean) {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(enabled)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    protected open val optionsMenuResource: Int
        get() = 0

    @SuppressLint("MissingSuperCall")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A resource of 0 means no menu is inflated; true is returned in both branches.
        if (optionsMenuResource == 0)
            super.onCreateOptionsMenu(menu)
        else {
            menuInflater.inflate(optionsMenuResource, menu)
            super.onCreateOptionsMenu(menu)
        }
        return true
    }

    fun showGenericProgressDialog() {
        // The reference is kept so that disableGenericProgressDialog can dismiss this dialog.
        dialog = ProgressDialog.show(this, "Carregant", "Carregant dades", true)
    }

    fun showSnackBar(view: View, message: String, actionText: String?, listener: SnackBarButtonListener, isIndefinite: Boolean) {
        val snack = Snackbar.make(view, message, if (isIndefinite) Snackbar.LENGTH_INDEFINITE
        else Snackbar.LENGTH_LONG)
        // The action button is added only for non-null, non-empty text; otherwise the listener is
        // never called.
        if (actionText != null && !actionText.contentEquals("")) {
            snack.setAction(actionText) { listener.onClickButtonSnackBar() }
            snack.setActionTextColor(ContextCompat.getColor(this, R.color.colorRedLight))
        }
        snack.show()
    }

    interface SnackBarButtonListener {
        fun onClickButtonSnackBar()
    }

    fun disableGenericProgressDialog() {
        // Does nothing when no dialog has been shown.
        if (dialog != null) dialog!!.dismiss()
    }
}
