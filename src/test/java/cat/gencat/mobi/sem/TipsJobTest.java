/*
 * Checks the tips tab against the feed served by StubServers: list order, the new-tips marker on
 * the fourth tab, sharing, the cached list when the server is down, the error text and its
 * refresh, the detail page and the links of the vaccine and pharmacy pages. The helpers share one
 * flow: tabs() starts MainTabsActivity and waits for the feed, openTips() selects tab 3 and
 * returns its ListView, and title() and marked() read what is on screen. StubServers.setDown sets
 * the server state the offline tests depend on, and it stays as set until changed.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.PhotoFullScreenActivity;
import cat.gencat.mobi.sem.controller.activity.TipDetailActivity;
import cat.gencat.mobi.sem.controller.fragment.StaticInfoFragment;
import cat.gencat.mobi.sem.controller.fragment.TipsFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServers;

public class TipsJobTest extends AppTest {

    /**
     * The titles in the order the list must show them, index 0 being the newest tip.
     */
    private static final String[] TITLES = {"Com protegir-se de la calor", "Què fer davant d'un ennuegament",
            "La grip: quan cal anar al metge"};

    /**
     * The 2000 ms wait gives the activity time to fetch the feed and set the tab marker before any
     * check.
     */
    private FragmentActivity tabs() {
        FragmentActivity tabs = start(new Intent(app, MainTabsActivity.class));
        settle(2000);
        return tabs;
    }

    /**
     * Returns the first attached fragment of that type, or null when none is attached.
     */
    private static <T extends Fragment> T find(FragmentActivity tabs, Class<T> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static boolean marked(FragmentActivity tabs) {
        TabLayout tabLayout = tabs.findViewById(R.id.activity_main_tabs);
        // The tab counts as marked only when its marker's background is a GradientDrawable; any
        // other background, or none, counts as unmarked.
        return tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_marker).getBackground() instanceof GradientDrawable;
    }

    private static ListView openTips(FragmentActivity tabs) {
        ((TabLayout) tabs.findViewById(R.id.activity_main_tabs)).getTabAt(3).select();
        settle(2000);
        return tabs.findViewById(R.id.lv_tips);
    }

    /**
     * Reads the i-th child view, so i counts rows laid out on screen rather than adapter
     * positions.
     */
    private static String title(ListView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void tipsListShowsTheFeedNewestFirstAndTheNewTipsMarker() {
        FragmentActivity tabs = tabs();
        assertTrue(marked(tabs));
        ListView list = openTips(tabs);
        assertFalse(marked(tabs));
        // By the time the list shows, the index page must have been requested at least twice.
        assertTrue(StubServers.received("ca/canalsocults/appmobil/index.html").size() >= 2);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) assertEquals(TITLES[i], title(list, i));
        // A tip with a url block can be shared; one without has no share icon.
        View share = list.getChildAt(0).findViewById(R.id.item_small_icon);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.item_small_icon).getVisibility());
        share.performClick();
        // The share click starts a chooser, and the intent it wraps under EXTRA_INTENT carries the
        // tip's url as its text.
        Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://canalsalut.gencat.cat/calor", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Once seen, the same newest tip no longer marks the tab.
        assertFalse(marked(tabs()));
    }

    @Test
    public void withTheServerDownTheCachedTipsShow() {
        // The app keeps its cache only while the device's storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This first, successful opening fills the cache that the next opening reads while the
        // server is down.
        openTips(tabs());
        StubServers.setDown(true);
        ListView list = openTips(tabs());
        assertEquals(3, list.getChildCount());
        assertEquals(TITLES[0], title(list, 0));
    }

    @Test
    public void withTheServerDownAndNoCacheTheErrorShowsUntilAPullGetsTheFeed() {
        StubServers.setDown(true);
        FragmentActivity tabs = tabs();
        // With the server down from the start there is no feed to compare, so no marker.
        assertFalse(marked(tabs));
        ListView list = openTips(tabs);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.error_tv).getVisibility());
        StubServers.setDown(false);
        // Calling onRefresh straight on the fragment does what a pull on the list would; with the
        // server back up it loads the feed and hides the error.
        find(tabs, TipsFragment.class).onRefresh();
        settle(2000);
        assertEquals(View.GONE, tabs.findViewById(R.id.error_tv).getVisibility());
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void tipDetailShowsTextLinksBannersAndPhoto() {
        ListView list = openTips(tabs());
        // Clicks row 0 at position 0 with id 0, which opens the detail of the newest tip.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = next();
        assertEquals(TipDetailActivity.class, detail.getClass());
        settle(2000);
        assertEquals(TITLES[0], ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Beveu aigua sovint i eviteu el sol a les hores centrals del dia.",
                ((TextView) detail.findViewById(R.id.tv_intro)).getText().toString());
        TextView text = detail.findViewById(R.id.tv_text);
        assertTrue(text.getText().toString().contains("truqueu al 061"));
        ViewGroup links = detail.findViewById(R.id.linear_tips_links);
        // The pre-title's link comes first, then the two banners.
        assertEquals(3, links.getChildCount());
        // Only children 0 and 2 are checked, through 2 * i: i = 0 reads child 0 with the first
        // label and url, i = 1 reads child 2 with the second.
        String[][] rows = {{"Consells d'estiu", "https://salut.example/estiu"}, {"Telèfons d'interès", "https://salut.example/telefons"}};
        for (int i = 0; i < 2; i++) {
            View row = links.getChildAt(2 * i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_item_tip_link)).getText().toString());
            row.findViewById(R.id.relative_Link_more_info).performClick();
            // Each link's click starts an activity whose data is that url.
            assertEquals(rows[i][1], shadowOf(app).getNextStartedActivity().getDataString());
        }

        // Bigger then smaller must bring the size back to where it was, within 0.1.
        float size = text.getTextSize();
        shadowOf(detail).clickMenuItem(R.id.action_text_bigger);
        assertTrue(text.getTextSize() > size);
        shadowOf(detail).clickMenuItem(R.id.action_text_smaller);
        assertEquals(size, text.getTextSize(), 0.1f);

        // Tapping the photo opens it in its own full-screen activity.
        detail.findViewById(R.id.iv_image).performClick();
        assertEquals(PhotoFullScreenActivity.class, next().getClass());
    }

    @Test
    public void vaccineAndPharmacyPagesLinkToTheServersUrls() {
        FragmentActivity tabs = tabs();
        openTips(tabs);
        // The tips parent has its own tabs: page 0 is the list, and pages 1 and 2, checked here,
        // are static link pages.
        TabLayout pages = tabs.findViewById(R.id.fragment_tips_parent_tabs);
        String[][] urls = {{"https://salut.example/vacunacions/calendari", "https://salut.example/vacunacions/informacio"},
                {"https://salut.example/farmacies-de-guardia"}};
        for (int page = 1; page <= 2; page++) {
            pages.getTabAt(page).select();
            settle(1000);
            RecyclerView rv = null;
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                // Several StaticInfoFragments can be attached at once; only one on the selected
                // page has its user-visible hint set, and if more did, the last found would win.
                if (f instanceof StaticInfoFragment && f.getUserVisibleHint()) rv = f.getView().findViewById(R.id.fragment_static_info_rv);
            }
            // Page 1 must show two items and page 2 one.
            assertEquals(urls[page - 1].length, rv.getChildCount());
            for (int i = 0; i < rv.getChildCount(); i++) {
                rv.getChildAt(i).performClick();
                // The items open their urls in list order.
                assertEquals(urls[page - 1][i], shadowOf(app).getNextStartedActivity().getDataString());
            }
        }
    }
}
