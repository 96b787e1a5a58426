/*
 * Hosts either the web chat or the FAQ list in one frame, chosen by the int extra that getIntent
 * puts on the launching Intent. onCreate reads that type, sets the layout, then configures the
 * CustomToolbar, the first fragment and the analytics screen name returned by getScreenName. The
 * activity also answers callbacks from both fragments. The chat fragment asks it to wire the
 * toolbar's chat controls, and the FAQ list asks it to stack a question fragment. Back presses
 * clear the chat before normal back handling.
 */
package cat.gencat.mobi.sem.controller.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.controller.fragment.WebViewChatFragment
import cat.gencat.mobi.sem.controller.utils.CustomToolbar
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqView
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragment
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsQuestionsFragment
import java.util.ArrayList

class HomeLinksActivity : UserAwareActivity(), FaqsFragment.FaqsFragmentInteractor,
    WebViewChatFragment.WebViewChatFragmentInteractor {

    companion object {
        const val EXTRA_TYPE = "HomeLinksActivity.EXTRA_TYPE"
        const val TYPE_CHAT = 0
        const val TYPE_FAQS = 2

        @JvmStatic
        fun getIntent(context: Context, type: Int): Intent {
            val intent = Intent(context, HomeLinksActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }

    // Private fields
    private var type: Int = 0
    /**
     * Stays NOT_TRACKED_SCREEN when type matches neither TYPE_CHAT nor TYPE_FAQS.
     */
    private var screenName: ScreenNames = ScreenNames.NOT_TRACKED_SCREEN

    // Override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is read before the base onCreate, so type already holds its value while the
        // base class sets up.
        getExtraIntentData(intent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_links_home)
        // Must follow setContentView, because initializeViews looks up the toolbar by id in the
        // inflated layout.
        initializeViews()
    }

    override fun setChatControls(fragment: WebViewChatFragment) {
        val mDefaultUser = defaultUser
        // A user for whom esPersonaSorda() is true gets the home icon hidden instead of the chat
        // shortcuts.
        if (mDefaultUser.esPersonaSorda()) {
            findViewById<CustomToolbar>(R.id.custom_toolbar).setChatControlsPersonaSorda()
        } else {
            findViewById<CustomToolbar>(R.id.custom_toolbar).setChatControls(fragment)
        }
    }

    override fun onBackPressed() {
        // Only the fragment currently shown in the frame is checked, so the chat is cleared only
        // when it is on screen.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_frame_layout)
        if (fragment is WebViewChatFragment) {
            fragment.clearChat()
        }
        super.onBackPressed()
    }

    override fun loadFaqsQuestions(faqsList: ArrayList<FaqView>, position: Int) {
        val faqsQuestionsFragment = FaqsQuestionsFragment.newInstance(faqsList, position)
        val transaction = supportFragmentManager.beginTransaction()
        // Uses add rather than replace, so the FAQ list stays underneath, and the back-stack entry
        // lets Back return to it.
        transaction.add(R.id.fragment_frame_layout, faqsQuestionsFragment)
        transaction.addToBackStack(faqsQuestionsFragment.javaClass.simpleName)
        // commitAllowingStateLoss commits even after the state has been saved, at the cost of
        // losing this transaction if the activity is later restored.
        transaction.commitAllowingStateLoss()
        findViewById<CustomToolbar>(R.id.custom_toolbar).showBackButton()
    }

    override fun getScreenName(): ScreenNames {
        return screenName
    }

    // Private functions
    private fun initializeViews() {
        supportActionBar?.hide()

        // Any other type leaves the frame empty and the screen name untracked.
        when (type) {
            TYPE_CHAT -> {
                val mDefaultUser = defaultUser
                if (mDefaultUser.esPersonaSorda()) {
                    // A null title leaves the toolbar layout's own title text in place.
                    findViewById<CustomToolbar>(R.id.custom_toolbar).init(this, null)
                } else {
                    findViewById<CustomToolbar>(R.id.custom_toolbar).init(
                        this,
                        R.string.chat_contact_gestor
                    )
                }
                loadFragment(WebViewChatFragment())
                screenName = ScreenNames.ACTIVE_CHAT
            }
            TYPE_FAQS -> {
                findViewById<CustomToolbar>(R.id.custom_toolbar).init(
                    this,
                    null,
                    R.drawable.faqs_icon
                )
                loadFragment(FaqsFragment())
                screenName = ScreenNames.FAQS
            }
        }
    }

    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Uses replace, so the first fragment never coexists with another one in the frame.
        transaction.replace(R.id.fragment_frame_layout, fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun getExtraIntentData(intent: Intent) {
        // A missing extra defaults to 0, which is TYPE_CHAT.
        type = intent.getIntExtra(EXTRA_TYPE, 0)
    }

}
