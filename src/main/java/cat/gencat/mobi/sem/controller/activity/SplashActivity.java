package cat.gencat.mobi.sem.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.BaseApplication;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage;

/**
 * Splash screen: waits a fixed delay, then opens the data advice, onboarding or main screen,
 * passing on any theme ids and push notification data.
 */
public class SplashActivity extends PushRegistryActivity {

    /**
     * Activity class name (for logging)
     */
    private static final String TAG = "SplashActivity";

    /**
     * Time taking in account to set a delay for the initialization animation.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 1000;

    /**
     * Indicates if the user has pressed the back button or not.
     */
    private boolean _backPressed = false;
    private String[] themes = null;
    private Bundle bundle = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Intent it = getIntent();
        // Theme ids come from the launching intent and are forwarded to the main screen only when
        // the array is non-empty.
        if (it.hasExtra("theme_id")) {
            themes = it.getExtras().getStringArray("theme_id");
        }

        // A null argument makes checkIntent read the launching intent; onNewIntent passes the new
        // intent instead.
        checkIntent(null);

        configureDelayedAnimation();
        getSupportActionBar().hide();
    }

    /**
     * Set a Runnable to start the next screen after the splash delay.
     */
    private void configureDelayedAnimation() {
        // The handler is created on the main thread in onCreate, so the runnable runs there after
        // SPLASH_DISPLAY_LENGTH (1000 ms).
        new Handler().postDelayed(getRunnableStartApp(), SPLASH_DISPLAY_LENGTH);
    }

    /**
     * @return Runnable with a method to start the next screen
     */
    private Runnable getRunnableStartApp() {
        return new Runnable() {
            public void run() {

                initProcess();
            }
        };
    }

    /**
     * Completes the init process and goes to the next screen.
     */
    private void initProcess() {
        // only continue into the app if Play Services are available
        if (isPlayServicesAvailable())
            startActivity(NotificationDataStorage.isntFirstExecution(getApplicationContext()), themes);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkIntent(intent);
    }


    private void checkIntent(Intent intent) {
        Bundle extras;
        if (intent == null) extras = getIntent().getExtras();
        else extras = intent.getExtras();

        if (extras != null) interceptDeepLink(extras);
    }

    private void interceptDeepLink(Bundle extras) {
        if (extras != null) {
            // A later intent without a push bundle leaves the previously stored bundle unchanged.
            if (extras.get("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE") != null) {
                bundle = (Bundle) extras.get("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on resume so the delayed start is blocked only by a back press during the current
        // visit.
        _backPressed = false;
    }

    @Override
    public void onBackPressed() {
        _backPressed = true;
        super.onBackPressed();
    }

    /**
     * Decides which activity will be opened after the loading.
     *
     * @param isFirstTime true if this is not the first execution of the app
     */
    public void startActivity(boolean isFirstTime, String[] theme) {

        // Back was pressed before the delay ran out, so no next screen is opened.
        if (_backPressed) {
            return;
        }
        boolean isDataManagerAdviceRead = NotificationDataStorage.isDataManagerAdviceRead(getApplicationContext());
        Intent intent;
        // The data advice check comes before onboarding and main, whatever the first execution
        // flag says.
        if (!isDataManagerAdviceRead) {

            intent = new Intent(getApplicationContext(), DataManagingAdviceActivity.class);
            this.startActivity(intent);
            finish();

            LogUtil.d(TAG, "DataManagingAdviceActivity");
        } else if (!isFirstTime) {// On Boarding
            intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
            this.startActivity(intent);
            finish();
            LogUtil.d(TAG, "Needs Finished onBoarding");
        } else {
            startMainActivity(theme);
            LogUtil.d(TAG, "Starting Main");
        }
    }


    private void startMainActivity(String[] theme) {
        LogUtil.d(TAG, "Starting phone call activity");
        Intent intent = new Intent(SplashActivity.this, MainTabsActivity.class);
        if (theme != null && theme.length > 0) {
            intent.putExtra("theme_id", theme);
        }
        // getLongExtra returns 0 when the extra holds no long value.
        if (getIntent().hasExtra("message_id")) {
            intent.putExtra("message_id", getIntent().getLongExtra("message_id", 0));
        }
        // tipId takes precedence; videoCallId is forwarded only when the bundle has no tipId.
        if (this.bundle != null && this.bundle.getString("tipId") != null) {//via the airship notification with tips
            intent.putExtra("tipId", bundle.getString("tipId"));
        } else
        if (this.bundle != null && this.bundle.getString("videoCallId") != null) {//via the airship notification with videocall
            intent.putExtra("videoCallId", bundle.getString("videoCallId"));
        }


        // The flag is always put; it is false when there is no push bundle or its tag is absent or
        // different.
        intent.putExtra("is_general_notif", this.bundle != null && this.bundle.getString("tag") != null && this.bundle.getString("tag").equals("Informació general"));


        startActivity(intent);
        finish();

    }

    public BaseApplication getBaseApplication() {
        return (BaseApplication) getApplication();
    }
}
