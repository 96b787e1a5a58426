/*
 * Shows the legal notice in a WebViewFragment and closes when its button is pressed. The asset
 * file name is built from the current user's language. createLegalWebViewFragment is static, so
 * any UserAwareActivity can build the same fragment.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.fragment.WebViewFragment;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;

public class LegalTextActivity extends BaseNavigationUpActivity {
    public final static String FROM_SETTINGS = "LegalTextActivity.FROM_SETTINGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_legal_text);
        this.setTittleActionBar(R.string.menu_option_11);
        LinearLayout closeButton;
        closeButton = (LinearLayout) findViewById(R.id.legal_advice_bt);
        TextView buttonText = (TextView) findViewById(R.id.legal_advice_bt_text);
        buttonText.setText(getString(R.string.close));
        closeButton.setOnClickListener(view -> finish());
        // The content view is set earlier in onCreate, so the fragment container already exists
        // when this runs.
        replaceContentFragment(createLegalWebViewFragment(this));
    }

    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.LEGAL_TEXT;
    }

    public static WebViewFragment createLegalWebViewFragment(UserAwareActivity activity) {
        WebViewFragment result = new WebViewFragment();
        Bundle b = new Bundle();
        b.putString("argAsset", buildAssetName(activity));
        result.setArguments(b);
        return result;
    }

    private static String buildAssetName(UserAwareActivity activity) {
        // Places the language's name between a fixed prefix and suffix; for example, a language
        // whose getName() returns "es" gives "avislegal_es_v3.html".
        return "avislegal_" + activity.getDefaultUser().getSettings().getLanguage().getName() + "_v3.html";
    }
}
