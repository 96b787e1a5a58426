/*
 * Shows the data-handling notice from a bundled HTML asset inside a WebViewFragment. When the
 * accept button is pressed, it records that the notice was read and routes to either the main tabs
 * or onboarding, then finishes.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.fragment.WebViewFragment;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

public class DataManagingAdviceActivity extends BaseNavigationUpActivity {

    private LinearLayout buttonAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before replaceContentFragment, because it supplies the fragment
        // container.
        setContentView(R.layout.activity_display_data_treatment);
        this.setTittleActionBar(R.string.menu_option_12);
        replaceContentFragment(createLegalWebViewFragment());
        buttonAccept = (LinearLayout) findViewById(R.id.dataTreatmentBt);
        setupButtonAccept();
    }

    @Override
    public ScreenNames getScreenName() {
        return ScreenNames.CONSENTIMENT;
    }

    private void setupButtonAccept() {
        buttonAccept.setOnClickListener(view -> startNextActivity());
    }

    public WebViewFragment createLegalWebViewFragment() {
        WebViewFragment result = new WebViewFragment();
        Bundle b = new Bundle();
        // The asset name is fixed here; LegalTextActivity instead builds its name from the user's
        // language.
        b.putString("argAsset", "data_managing_advice_ca.html");
        result.setArguments(b);
        return result;
    }

    private void startNextActivity() {
        // Both flags are read before the save below, so isRead reflects the state before this
        // acceptance.
        boolean isRead = NotificationDataStorage.isDataManagerAdviceRead(getApplicationContext());
        boolean isntFirstExecution = NotificationDataStorage.isntFirstExecution(getApplicationContext());
        NotificationDataStorage.saveIsDataManagerAdviceRead(getApplicationContext(), true);
        // Onboarding opens only on a first execution when the notice had not been read before; in
        // every other case the main tabs open.
        if (isntFirstExecution || isRead) {
            Intent roomIntent = new Intent(getApplicationContext(), MainTabsActivity.class);
            startActivity(roomIntent);
        } else {
            Intent roomIntent = new Intent(this, OnBoardingActivity.class);
            startActivity(roomIntent);
        }
        // Finishing removes this notice from the back stack, so Back from the next screen does not
        // return to it.
        finish();
    }
}
