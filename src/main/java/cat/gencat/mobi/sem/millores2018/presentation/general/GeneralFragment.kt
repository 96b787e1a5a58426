/*
 * Base fragment that runs a fixed setup sequence. onCreateView first hands the arguments to
 * getExtraData, then inflates the layout when its id is nonzero, then injects dependencies. Once
 * the view exists, onViewCreated installs an optional toolbar as the activity's action bar and
 * enables the options menu, then calls initResources and onClickImplementation.
 * addToolbarEffectInRecyclerView restyles that toolbar as a list scrolls. The host activity must
 * be a GeneralActivity whenever a toolbar is supplied or the scroll effect is used.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.controller.fragment.BaseFragment
import cat.gencat.mobi.sem.millores2018.di.component.ApplicationComponent

abstract class GeneralFragment : BaseFragment() {
    var menu: Menu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation and injection, so subclasses can read their arguments before any
        // of their view setup.
        getExtraData(arguments)

        var rootView: View? = null
        // A layout id of 0 makes onCreateView return null, and the framework then skips
        // onViewCreated with its setup hooks.
        if (getLayoutId() != 0)
            rootView = inflater.inflate(getLayoutId(), container, false)

        initializeDependencies()

        return rootView
    }

    protected open fun initializeDependencies() {}

    protected open fun getExtraData(extras: Bundle?) {
        //Only if we have extra data.
    }

    @LayoutRes
    protected abstract fun getLayoutId() : Int

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity is cast to GeneralActivity, which throws if the fragment is hosted by
        // any other activity.
        if (getToolbarSpecific() != null) {
            (activity as GeneralActivity).setSupportActionBar(getToolbarSpecific())
            // Without this call onCreateOptionsMenu is never invoked for the fragment.
            setHasOptionsMenu(true)
        }

        initResources()
        onClickImplementation()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected open fun onClickImplementation() {}

    protected open fun getToolbarSpecific(): Toolbar? {
        return null
    }

    protected abstract fun initResources()

    protected open val optionsMenuResource: Int
        get() = 0

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is stored so subclasses can change its items after creation.
        this.menu = menu
        if (optionsMenuResource == 0) super.onCreateOptionsMenu(menu, inflater) else {
            inflater.inflate(optionsMenuResource, menu)
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    fun addToolbarEffectInRecyclerView(recyclerView: RecyclerView, manager: LinearLayoutManager?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Recorded once, as the first item's bottom edge, the first time a scroll event finds
            // position 0 visible; -1 means not yet recorded.
            internal var totalWidth = -1
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstItemPosition = manager?.findFirstVisibleItemPosition()
                val view = manager?.findViewByPosition(firstItemPosition!!)

                // Any first visible position other than 0 counts as scrolled past the top. For
                // example, with item 3 first on screen the toolbar gets a white background, black
                // title and elevation.
                if (firstItemPosition != 0) {
                    showToolbarInScroll(true)

                    getToolbarSpecific()?.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                    getToolbarSpecific()?.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))

                    // Elevation is set only on API 21 and later.
                    if (Build.VERSION.SDK_INT >= 21) {
                        getToolbarSpecific()?.elevation = 12f
                    }
                    (activity as GeneralActivity).setSupportActionBar(getToolbarSpecific())
                } else {
                    // Back at the top item, the title turns white and showToolbarInScroll receives
                    // false.
                    showToolbarInScroll(false)

                    getToolbarSpecific()?.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    val currentHeight = Math.abs(view!!.bottom)
                    if (totalWidth == -1) {
                        totalWidth = currentHeight
                    }
                }
            }
        })
    }

    protected open fun showToolbarInScroll(status: Boolean) {
        //Only if we want to hide and show a toolbar.
    }

    fun getSupportFragmentManagerFromFragment(): FragmentManager? {
        // Returns null once the fragment is detached from its activity.
        return if (activity != null) activity!!.supportFragmentManager else null
    }

    /**
     * Also assumes the application is a BaseApplication.
     */
    protected val applicationComponent: ApplicationComponent
        get() = (activity?.applicationContext as BaseApplication).applicationComponent

    protected abstract fun getAnalyticsScreenName(): Int

    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    protected fun setVisibility(view: View?, visibility: Int) {
        // A null view is ignored.
        if (view != null) view.visibility = visibility
    }
}
