/*
 * Picks what the main screen shows and routes events to it. When launched from a push notification
 * that carries message_id, it acknowledges the message to the push server on a background thread.
 * It then shows the tips screen if the first theme is the health theme, and the phone-call screen
 * otherwise. _loadedFragment records the current content fragment, so that resume, location
 * callbacks and back navigation can be passed to it. On the phone-call screen, a reminder popup
 * appears while the profile is unsaved; it hides after 10 seconds, when tapped, on pause, or when
 * the content changes.
 */
package cat.gencat.mobi.sem.controller.activity;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.push.handshake.exception.SendACKProcessedException;
import cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageRequest;
import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.MenuOptions;
import cat.gencat.mobi.sem.controller.fragment.BaseFragment;
import cat.gencat.mobi.sem.controller.fragment.LocationAwareFragment;
import cat.gencat.mobi.sem.controller.fragment.PhoneCallFragment;
import cat.gencat.mobi.sem.controller.fragment.TipsFragment;
import cat.gencat.mobi.sem.controller.utils.Constants;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

public class MainActivity extends LocationAwareActivity {

    private static final String TAG = "MainActivity";

    /**
     * Static, so every instance of this activity shares one handler; _runnable is posted to it by
     * displayReminders and removed from it by dismissPopupIfNeeded.
     */
    private static Handler _handler = new Handler();
    /**
     * Read only by onCreateOptionsMenu, so a change shows only after the options menu is
     * invalidated.
     */
    private boolean _displayProfile = true;
    private View _fillProfilePopup;

    /**
     * Set by replaceContentFragment and openWhenCallFragment; onResume, onLocationReceived and
     * onBackPressed all act on whatever it holds.
     */
    private BaseFragment _loadedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate");

        setContentView(R.layout.activity_phone_call);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        _fillProfilePopup = findViewById(R.id.fill_profile_popup);
        // The popup starts hidden; only displayReminders makes it visible.
        _fillProfilePopup.setVisibility(View.GONE);

        if (intent.hasExtra("message_id")) {
            processNotification(intent, extras);
            // The id is removed after handling, so a later check of this same intent does not
            // treat it as a notification again.
            intent.removeExtra("message_id");
        } else {
            // A normal launch goes to the phone-call screen, which also runs the reminders.
            replacePhoneCallFragment();
        }
    }

    @Override
    protected void onResume() {
        LogUtil.d(TAG, "onResume");
        super.onResume();

        BaseFragment f = getLoadedFragment();
        // Location updates restart only when the current content uses location.
        if(f instanceof LocationAwareFragment) {
            requestLocationUpdates();
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        LogUtil.d(TAG, "onPause");
        // The pending auto-hide is cancelled before pausing, so it does not fire while the
        // activity is in the background.
        dismissPopupIfNeeded();
        super.onPause();
    }

    private void processNotification(Intent intent, Bundle extras) {
        Long messageId = extras.getLong("message_id");
        LogUtil.d(TAG, "showTip = true. messageId=" + messageId);

        // The acknowledgement is sent whatever the themes are, and before any screen is chosen.
        new SendACKMessageProcessedToServerAsyncTask(messageId).execute();
        if (intent.hasExtra("theme_id")) {
            String[] themes = extras.getStringArray("theme_id");
            // Any other theme, or a missing or empty theme array, falls through to the phone-call
            // screen.
            if (isHealthTheme(themes)) {
                replaceTipsFragment();
                return;
            }
        }
        replacePhoneCallFragment();

    }

    private void replaceTipsFragment() {
        initializeSidebarMenu(MenuOptions.TIPS);

        replaceContentFragment(new TipsFragment());
        // The tips screen drops the profile action, and the menu is rebuilt at once; the reminder
        // popup is not shown on this path.
        _displayProfile = false;
        supportInvalidateOptionsMenu();
    }

    private void replacePhoneCallFragment() {
        initializeSidebarMenu(MenuOptions.CALL);

        replaceContentFragment(new PhoneCallFragment());
        displayReminders();
    }

    private void dismissPopupIfNeeded() {
        // The delayed hide is removed first; otherwise a callback queued on the shared handler
        // could fire after the popup has already been handled.
        _handler.removeCallbacks(_runnable);
        hidePopup();
    }


    private Runnable _runnable = new Runnable() {

        @Override
        public void run() {
            hidePopup();
        }
    };

    private void hidePopup() {
        // Safe to call repeatedly: it does nothing if the view is missing or already hidden.
        if(_fillProfilePopup != null && _fillProfilePopup.getVisibility() == View.VISIBLE) {
            LogUtil.d(TAG, "hidePopup");
            _fillProfilePopup.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (_displayProfile) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.profile, menu);
        }
        // Returns true even when nothing was inflated, so an empty menu is still shown.
        return true;
    }

    /**
     * This and hideProfileMenu set the same flag; neither takes effect until the options menu is
     * invalidated.
     */
    public void hideAllActionBarMenuItems() {
        _displayProfile = false;
    }

    public void displayProfileActionBarMenuItem() {
        _displayProfile = true;
    }

    public void hideProfileMenu() {
        _displayProfile = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Drawer toggle clicks are consumed before the item ids are checked.
        if (isItemManagedByDrawer(item)) {
            return true;
        }

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_equipment_search:
                closeSidebarMenu();
                openEquipmentListActivity();
                break;
            case R.id.action_profile:
                closeSidebarMenu();
                openUserProfileActivity();
                break;
        }
        // Handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocationReceived(Location location) {
        LogUtil.d(TAG, "onLocationReceived");

        // Other fragments do not receive the location.
        if (_loadedFragment instanceof LocationAwareFragment) {
            ((LocationAwareFragment)_loadedFragment).onLocationReceived(location);
        }
    }

    @Override
    public void onBackPressed() {
        if(isSidebarMenuOpen()) {
            closeSidebarMenu();
        } else {

            BaseFragment f = getLoadedFragment();

            // The fragment gets the first chance to consume back. If it does not, the phone-call
            // screen exits through the default handling. Any other screen returns to the
            // phone-call screen and restores the profile action and location updates, but it does
            // not show the reminder popup.
            if(f == null || !f.onBackPressed()) {
                if(f instanceof PhoneCallFragment) {
                    super.onBackPressed();
                } else {
                    setActionBarTitleDisabled();
                    getSidebarMenuFragment().setSelectedMenuOption(MenuOptions.CALL);
                    displayProfileActionBarMenuItem();
                    requestLocationUpdates();
                    startLocationUpdates();
                    replaceContentFragment(new PhoneCallFragment());
                    supportInvalidateOptionsMenu();

                }
            }
        }
    }

    public void replaceContentFragment(BaseFragment f) {
        // Reminders are cleared before the swap, and the new fragment is recorded afterwards, so
        // later lookups see the new content.
        dismissLocationServiceReminderIfNeeded();
        dismissPopupIfNeeded();
        super.replaceContentFragment(f);
        setLoadedFragment(f);
    }

    public void openWhenCallFragment() {
        // Records the fragment the sidebar opens, so location and back handling target it.
        setLoadedFragment(getSidebarMenuFragment().openWhenCallFragment());
    }

    private void openUserProfileActivity() {
        Intent intent = new Intent(this, UserProfileActivity.class);
        startActivity(intent);
    }

    private void openEquipmentListActivity() {
        Intent intent = new Intent(this, EquipmentListActivity.class);
        startActivity(intent);
    }

    private void displayReminders() {
        displayLocationServiceReminderIfNeeded();

        // The popup appears only while the profile is unsaved; it hides by itself after 10000 ms
        // or when tapped.
        if (!getDefaultUser().isSavedProfile()) {
            _fillProfilePopup.setVisibility(View.VISIBLE);

            _fillProfilePopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopup();
                }
            });

            _handler.postDelayed(_runnable, 10000);
        }
    }

    private boolean isHealthTheme(String[] themes) {
        // Only themes[0] is compared with the constant's string form; later entries are ignored,
        // and null or empty input gives false.
        return themes != null && themes.length > 0 && themes[0].equals(String.valueOf(Constants.INTEREST_THEME_HEALTH));
    }

    private BaseFragment getLoadedFragment() {
        return _loadedFragment;
    }

    private void setLoadedFragment(BaseFragment f) {
        this._loadedFragment = f;
    }


    /**
     * Builds an acknowledgement for one message id and sends it through the shared push service
     * off the main thread; a failure is only logged and is not retried.
     */
    private class SendACKMessageProcessedToServerAsyncTask extends AsyncTask<Void, Void, Void> {

        private Long _messageId;

        public SendACKMessageProcessedToServerAsyncTask(Long messageId) {
            this._messageId = messageId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            LogUtil.d(TAG, "SendACKMessageProcessedToServerAsyncTask. in background");
            Long messageId = this._messageId;
            ACKMessageProcessedMessageRequest message =
                    new ACKMessageProcessedMessageRequest(messageId, "0", "061_CSR", "ANDROID");
            try {
                FrontController.getInstance().getPushServerService().sendACKMessageProcessedToServer(message);
            } catch (SendACKProcessedException e) {
                LogUtil.e(TAG, "Error while sending ACK processed message to server", e);
            }
            return null;
        }
    }
}
