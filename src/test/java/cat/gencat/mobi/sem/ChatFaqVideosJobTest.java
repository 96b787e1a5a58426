/*
 * Drives the chat, FAQ and video screens from the home tabs against the stub servers. main() marks
 * consent and onboarding as done, launches the app and returns the MainTabsActivity it leads to;
 * homeLink clicks a home button and returns the HomeLinksActivity that starts. Each test then
 * reads widgets and the requests the stub servers recorded, with settle calls giving background
 * loading time to reach the views before the assertions.
 */
package cat.gencat.mobi.sem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cat.gencat.mobi.sem.controller.activity.HomeLinksActivity;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.VideoViewerActivity;
import cat.gencat.mobi.sem.controller.activity.VideoViewerWebActivity;
import cat.gencat.mobi.sem.controller.fragment.VideosListFragment;
import cat.gencat.mobi.sem.controller.fragment.WebViewChatFragment;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import stubserver.StubServers;

public class ChatFaqVideosJobTest extends AppTest {

    /** Consent and onboarding done, then the app is started as the launcher would. */
    private MainTabsActivity main() {
        // Both flags are saved before launch so that launching leads to the main tabs, which the
        // assertion below checks.
        NotificationDataStorage.saveIsDataManagerAdviceRead(app, true);
        NotificationDataStorage.saveIsntFirstExecution(app, true);
        launch();
        settle(1500);
        // launch() only starts the launcher activity; next() starts the activity it asked for, and
        // the later settle lets that screen load.
        Activity main = next();
        assertEquals(MainTabsActivity.class, main.getClass());
        settle(1000);
        return (MainTabsActivity) main;
    }

    private HomeLinksActivity homeLink(Activity main, int button) {
        main.findViewById(button).performClick();
        // The click only records a start request; next() turns it into the activity and the settle
        // lets its fragment load.
        HomeLinksActivity links = (HomeLinksActivity) next();
        settle(1500);
        return links;
    }

    @Test
    public void chatPageGetsBothKeysFromTheServer() {
        HomeLinksActivity links = homeLink(main(), R.id.fragment_home_go_xat);
        WebView web = links.findViewById(R.id.web_view_chat);
        // The chat page is loaded as HTML data with a base URL, so the test reads that data: the
        // script source and app id must come from the keys the stub returned, and the page must
        // contain no "?" anywhere.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<script src=\"https://xat.example/webchat\">"));
        assertTrue(page, page.contains("appId: \"stub-xat-api-key-0001\""));
        assertFalse(page, page.contains("?"));
    }

    @Test
    public void chatActionsReachThePageAndLinksOpenInCustomTabs() {
        HomeLinksActivity links = homeLink(main(), R.id.fragment_home_go_xat);
        WebView web = links.findViewById(R.id.web_view_chat);
        // The home icon and the title bar each load a URL calling addUserPayload with a fixed
        // text, "Hola" and "contactargestor" respectively.
        links.findViewById(R.id.icon_home).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("addUserPayload(\"Hola\")"));
        links.findViewById(R.id.title_bar).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("addUserPayload(\"contactargestor\")"));
        // A main-frame link with a user gesture, as a tap inside the chat would produce.
        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.org/info"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The client must claim the link by returning true and open it in a Custom Tab, recognised
        // by the session extra on the started intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.org/info", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        // Back first evaluates a script asking whether user input is enabled; answering "false"
        // through the callback makes the page load a URL that mentions botonicState.
        links.onBackPressed();
        assertEquals("Botonic.theme.userInput.enable", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("botonicState"));
    }

    @Test
    public void chatWithoutNetworkShowsTheMessageAndAsksForNoKeys() {
        Activity main = main();
        // A null active network makes the device look offline before the chat opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeLinksActivity links = homeLink(main, R.id.fragment_home_go_xat);
        String message = links.getString(R.string.xat_toas_connection_error);
        assertEquals(message, ((TextView) links.findViewById(R.id.message_connection_text_view)).getText().toString());
        assertEquals(links.getString(R.string.xat_toas_not_connected),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // Offline, the keys endpoint is never called: the stub records zero requests.
        assertEquals(0, StubServers.received("api/xatKeys").size());
    }

    @Test
    public void chatWhoseKeysFailShowsTheErrorDialog() {
        Activity main = main();
        // The stubs go down only after the main screen has loaded, so the failure hits the chat
        // screen's own requests.
        StubServers.setDown(true);
        HomeLinksActivity links = homeLink(main, R.id.fragment_home_go_xat);
        assertEquals(links.getString(R.string.xat_toas_not_connected),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void chatStartHelperOpensTheChatScreen() {
        // The static helper starts HomeLinksActivity with the chat fragment placed in its frame
        // layout.
        WebViewChatFragment.start(main());
        HomeLinksActivity links = (HomeLinksActivity) next();
        assertTrue(links.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof WebViewChatFragment);
    }

    @Test
    public void faqSectionsAndQuestionsShowWhatTheServerGave() {
        Activity main = main();
        // FAQs are fetched once while the main screen loads, before the FAQ screen is opened.
        assertEquals(1, StubServers.received("api/faqs").size());
        HomeLinksActivity links = homeLink(main, R.id.fragment_home_faqs);
        RecyclerView sections = links.findViewById(R.id.faqs_section_list);
        // Three sections come from the stub; the second row shows a decoded icon bitmap and its
        // title, and clicking it lists that section's two questions.
        assertEquals(3, sections.getAdapter().getItemCount());
        View second = sections.getChildAt(1);
        assertTrue(((BitmapDrawable) ((ImageView) second.findViewById(R.id.faqs_item_icon)).getDrawable()).getBitmap() != null);
        assertEquals("Trucades i videotrucades", ((TextView) second.findViewById(R.id.faqs_item_title)).getText().toString());
        second.performClick();
        settle(500);
        ExpandableListView questions = links.findViewById(R.id.list_faq);
        assertEquals(2, questions.getExpandableListAdapter().getGroupCount());
        // Groups are the questions and children their answers: child 0 of group 1 is the answer to
        // the second question.
        assertEquals("Com faig una videotrucada?", questions.getExpandableListAdapter().getGroup(0));
        assertEquals("La videotrucada es cancel·la i tornareu a la pantalla de trucada.",
                questions.getExpandableListAdapter().getChild(1, 0));
    }

    @Test
    public void playlistOfTwoPagesShowsAllItemsAndOpensTheViewer() {
        MainTabsActivity main = main();
        ((TabLayout) main.findViewById(R.id.activity_main_tabs)).getTabAt(1).select();
        settle(3000);
        RecyclerView[] lists = new RecyclerView[2];
        // Each VideosListFragment carries its list type in the VIDEO_TYPE argument, used here as
        // the array index, so 0 and 1 pick the two lists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideosListFragment) lists[f.getArguments().getInt("VIDEO_TYPE")] = f.getView().findViewById(R.id.fragment_videos_rv);
        }
        assertEquals(5, lists[0].getAdapter().getItemCount());
        RecyclerView list = lists[1];
        // The second list spans two pages: 60 items in total, and exactly two playlistItems
        // requests name PLfirstaid.
        assertEquals(60, list.getAdapter().getItemCount());
        int pages = 0;
        for (String q : StubServers.received("youtube/v3/playlistItems")) if (q.contains("playlistId=PLfirstaid")) pages++;
        assertEquals(2, pages);
        assertEquals("Primers auxilis 1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The small icon opens a chooser whose wrapped share intent carries the http embed address
        // of the first video; a click on the row itself opens the web viewer on the https embed
        // address.
        list.getChildAt(0).findViewById(R.id.item_small_icon).performClick();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.youtube.com/embed/fa000000001", share.getStringExtra(Intent.EXTRA_TEXT));
        list.getChildAt(0).performClick();
        VideoViewerWebActivity viewer = (VideoViewerWebActivity) next();
        assertEquals("https://www.youtube.com/embed/fa000000001",
                shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void signLanguageHelpPlaysTheAppsOwnVideoInALoop() {
        // The sign-language help button opens VideoViewerActivity on a raw resource bundled in the
        // app; the test checks that a completion listener is set.
        main().findViewById(R.id.fragment_home_lsc_help).performClick();
        VideoViewerActivity viewer = (VideoViewerActivity) next();
        VideoView video = viewer.findViewById(R.id.videoView);
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.lscspach, shadowOf(video).getVideoPath());
        assertTrue(shadowOf(video).getOnCompletionListener() != null);
    }
}
