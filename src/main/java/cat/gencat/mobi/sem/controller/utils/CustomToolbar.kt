/*
 * A toolbar view whose content exists only after one of the init overloads inflates toolbar_modal
 * into it. Every other method looks up child views by id, so it must be called after init. The
 * close and back icons both route to the host activity's onBackPressed and then hide the back
 * icon. showBackButton makes the back icon visible again, and the chat methods either bind the
 * home icon and title to the chat fragment or hide that icon.
 */
package cat.gencat.mobi.sem.controller.utils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.fragment.WebViewChatFragment

class CustomToolbar(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {

    fun init(parentActivity: Activity, integer: Int?) {
        inflate(getContext(), R.layout.toolbar_modal, this)

        // When the title resource is null the layout's default title text is kept.
        integer?.let {
            findViewById<TextView>(R.id.title_bar).text = getContext().getString(it)
        }

        findViewById<ImageView>(R.id.icon_close).setOnClickListener {
            parentActivity.onBackPressed()
            // The back icon is hidden after each press, whatever remains on the host's back stack.
            findViewById<ImageView>(R.id.icon_back).visibility = View.INVISIBLE
        }

        findViewById<ImageView>(R.id.icon_back).setOnClickListener {
            parentActivity.onBackPressed()
            findViewById<ImageView>(R.id.icon_back).visibility = View.INVISIBLE
        }
    }

    fun init(parentActivity: Activity, integer: Int?, icon: Int) {
        init(parentActivity, integer)
        // The icon overload first does the full base setup, then reveals toolbar_icon, which the
        // plain overload leaves in its layout state.
        findViewById<ImageView>(R.id.toolbar_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.toolbar_icon).setImageResource(icon)
    }

    fun showBackButton() {
        findViewById<ImageView>(R.id.icon_back).visibility = View.VISIBLE
    }

    fun setChatControls(fragment: WebViewChatFragment) {
        findViewById<ImageView>(R.id.icon_home).run {
            visibility = View.VISIBLE
            setOnClickListener { fragment.sayHello() }
        }

        // Tapping the title calls contact() on the chat fragment.
        findViewById<TextView>(R.id.title_bar).setOnClickListener {
            fragment.contact()
        }
    }

    fun setChatControlsPersonaSorda() {
        findViewById<ImageView>(R.id.icon_home).run {
            visibility = View.GONE
        }
    }

}
