/*
 * Shows a chatbot page in a WebView, built from a bundled HTML template whose placeholders are
 * filled with keys fetched from XatKeysRepository. Once the view exists, initializeComponents
 * configures the WebView, picks a template by the user's deaf flag or language, and calls
 * loadChat. loadChat reads the asset into fileEdited and subscribes to the keys; the callbacks
 * edit fileEdited and then load it. The host activity, when it implements
 * WebViewChatFragmentInteractor, receives the fragment so its controls can call clearChat,
 * sayHello and contact, which run JavaScript against the loaded Botonic page.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.activity.HomeLinksActivity;
import cat.gencat.mobi.sem.controller.dialog.CustomDialog;
import cat.gencat.mobi.sem.controller.utils.ConnectivityUtils;
import cat.gencat.mobi.sem.millores2018.data.entity.xatkeys.XatKeysResponseDto;
import cat.gencat.mobi.sem.millores2018.domain.entity.XatKeysView;
import cat.gencat.mobi.sem.millores2018.domain.mapper.XatKeysMapper;
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WebViewChatFragment extends BaseFragment {

    private WebViewChatFragmentInteractor interactor;

    /**
     * Callback contract for the host activity; onAttach stores the host here only when it
     * implements this interface.
     */
    public interface WebViewChatFragmentInteractor {
        void setChatControls(WebViewChatFragment fragment);
    }

    private WebView webView;

    private final String CHATBOT_FILE = "chatbot_ca.html";
    private final String CHATBOT_FILE_ES = "chatbot_es.html";
    private final String CHATBOT_FILE_EN = "chatbot_en.html";
    private final String CHATBOT_FILE_LSC = "chatbot_lsc.html";


    /**
     * Base URL for loadDataWithBaseURL, so relative references inside the template resolve against
     * the app's bundled assets.
     */
    private final String BASE = "file:///android_asset/";
    @Inject
    XatKeysRepository xatKeysRepository;
    @Inject
    XatKeysMapper xatKeysMapper;


    /**
     * Holds the key subscription started in loadChat so that onDestroy can cancel it.
     */
    private Disposable disposable;

    /**
     * Opens the chat through HomeLinksActivity with TYPE_CHAT rather than adding this fragment
     * directly.
     */
    public static void start(Context context) {
        Intent starter = HomeLinksActivity.getIntent(context, HomeLinksActivity.TYPE_CHAT);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getActivity().getApplicationContext()).getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_web_view_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeComponents(view);
    }

    private void initializeComponents(View view) {
        TextView messageConnectionTextView = view.findViewById(R.id.message_connection_text_view);
        webView = view.findViewById(R.id.web_view_chat);

        // JavaScript and DOM storage are both needed: the page runs Botonic, and clearMessages
        // rewrites localStorage.botonicState.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(false);

        webView.setVerticalScrollBarEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The view becomes visible only after a page has finished loading, so any
                // visibility set in the layout lasts until the first load ends.
                webView.setVisibility(View.VISIBLE);
            }

            @TargetApi(23)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                // Every navigation request from the page opens the URL in a Custom Tab styled with
                // the toolbar colour; returning true stops the WebView from navigating itself.
                String url = request.getUrl().toString();
                CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                CustomTabColorSchemeParams.Builder params = new CustomTabColorSchemeParams.Builder();
                params.setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.bg_toolbar));
                params.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.bg_toolbar));
                params.setSecondaryToolbarColor(ContextCompat.getColor(getActivity(), R.color.bg_toolbar));
                customTabsIntent.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, params.build());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outHeight = 24;
                options.outWidth = 24;
                options.inScaled = true;
                // The back-arrow drawable is drawn to a bitmap at its own intrinsic size to serve
                // as the tab's close button.
                customTabsIntent.setCloseButtonIcon(toBitmap(getResources().getDrawable(R.drawable.ic_arrow_back)));
                customTabsIntent.build().launchUrl(getContext(), Uri.parse(url));
                return true;
            }

        });

        // Template choice: the deaf-person flag takes priority and selects the LSC page; otherwise
        // language "es" or "en" selects its page, and any other language falls back to the Catalan
        // file. Without a connection nothing loads, and the user sees a dialog and an inline
        // message instead.
        if (ConnectivityUtils.isNetworkAvailable(getActivity())) {
            if (getDefaultUser().esPersonaSorda()) {
                loadChat(CHATBOT_FILE_LSC);
            } else if (getDefaultUser().getSettings().getLanguage().getName().equals("es"))
                loadChat(CHATBOT_FILE_ES);
            else if (getDefaultUser().getSettings().getLanguage().getName().equals("en"))
                loadChat(CHATBOT_FILE_EN);
            else {
                loadChat(CHATBOT_FILE);
            }
        } else {
            showErrorDialog();
            messageConnectionTextView.setText(getString(R.string.xat_toas_connection_error));
        }

        // Hands this fragment to the host only after the WebView is set up, because the host's
        // controls call methods that use webView.
        interactor.setChatControls(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending key request keeps its callbacks from touching webView or showing
        // a dialog after the fragment is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Renders the drawable into a new ARGB bitmap of its intrinsic size. Its bounds are saved and
     * restored, so other users of the same drawable keep their layout. Bitmap.createBitmap needs a
     * positive width and height, so the drawable must report a real intrinsic size.
     */
    private Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Rect rect = new Rect(drawable.getBounds());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(rect);

        return bitmap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WebViewChatFragmentInteractor) {
            interactor = (WebViewChatFragmentInteractor) context;
        }
    }

    private void showErrorDialog() {
        CustomDialog errorDialog = new CustomDialog(getActivity(),
                getString(R.string.xat_toas_not_connected),
                getString(R.string.xat_toas_connection_error));

        errorDialog.show();
    }

    /**
     * evaluateJavascript hands back the expression's value as a JSON string. Messages are cleared
     * only when Botonic.theme.userInput.enable evaluates to false; any other result, including
     * "null", leaves the chat unchanged.
     */
    public void clearChat() {
        webView.evaluateJavascript("Botonic.theme.userInput.enable",
                new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (s.equals("false")) {
                    clearMessages();
                }
            }
        });
    }

    private void clearMessages() {
        // Clears the visible messages and then removes lastMessageUpdate from the stored Botonic
        // state. localStorage.botonicState must already hold valid JSON for the second script to
        // work.
        webView.loadUrl("javascript:(function() {Botonic.clearMessages();})()");
        webView.loadUrl("javascript:" +
                "(function() {let a=JSON.parse(localStorage.botonicState);" +
                "a.lastMessageUpdate=undefined;" +
                "localStorage.setItem(" +
                "'botonicState', " +
                "JSON.stringify(a)" +
                ");})()");
    }

    public void sayHello() {
        // Each of these sends a fixed payload to the bot as if the user had entered it.
        webView.loadUrl("javascript:(function() {Botonic.addUserPayload(\"Hola\");})()");
    }

    public void contact() {
        webView.loadUrl("javascript:(function() {Botonic.addUserPayload(\"contactargestor\");})()");
    }

    /**
     * Page text shared by loadChat and its subscription callbacks: the asset text first, then the
     * same text with keys filled in, then the HTML that onComplete loads.
     */
    private String fileEdited;

    private void loadChat(String fileAsset) {

        try {

            InputStream inputStream = getContext().getAssets().open(fileAsset);

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops line terminators and the lines are appended with nothing between
            // them, so the whole template becomes a single line.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            reader.close();
            fileEdited = stringBuilder.toString();

            // The page loads only in onComplete. On error an error dialog is shown, and if the stream
            // completes without a value the template loads with its placeholders unreplaced.
            disposable = xatKeysRepository.getXatKeys()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            dto -> {
                                // the html template holds placeholders for the chat keys
                                XatKeysView domain = xatKeysMapper.transformDtoToView(dto);
                                // The first "?" in the page receives the URL key, then the first
                                // remaining "??" receives the API key. For a page holding "url=?"
                                // and "key=??" in that order, the result is "url=<urlKey>" and
                                // "key=<apiKey>". The order matters because the first pattern
                                // would also match inside a "??".
                                fileEdited = fileEdited.replaceFirst("\\?", domain.getXatUrlKey())
                                        .replaceFirst("\\?\\?", domain.getXatApiKey());
                            },
                            throwable -> {
                                showErrorDialog();
                            },
                            () -> {
                                webView.loadDataWithBaseURL(BASE, fileEdited, "text/html", "UTF-8", null);
                            }
                    );

        } catch (IOException e) {
            // A missing or unreadable template asset surfaces as an unchecked exception out of the
            // view setup.
            throw new RuntimeException(e);
        }


    }

}
