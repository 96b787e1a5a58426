package cat.gencat.mobi.sem.controller;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cat.gencat.mobi.push.configuration.UserPreferencesService;
import cat.gencat.mobi.push.controller.FrontController;
import cat.gencat.mobi.sem.NotificationListener;
import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.utils.LogUtil;
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuRequestParams;
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResquestParams;
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType;
import cat.gencat.mobi.sem.millores2018.di.component.ApplicationComponent;
import cat.gencat.mobi.sem.millores2018.di.component.DaggerApplicationComponent;
import cat.gencat.mobi.sem.millores2018.di.module.ApplicationModule;
import cat.gencat.mobi.sem.millores2018.domain.usecase.dadesdispositiu.DadesDispositiuUseCase;
import cat.gencat.mobi.sem.millores2018.domain.usecase.faqs.GetFaqsUseCase;
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui.CallNotificationService;
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView;
import cat.gencat.mobi.sem.millores2018.presentation.general.JobSchedulerUtils;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.business.UserBO;
import cat.gencat.mobi.sem.model.datastorage.LanguageDataStorage;
import cat.gencat.mobi.sem.model.entity.profile.Profile;
import cat.gencat.mobi.sem.model.entity.profile.ProfileSettings;
import cat.gencat.mobi.sem.model.parser.CountryCodesParser;

import com.urbanairship.UAirship;

import java.util.Locale;

import javax.inject.Inject;

import pro.piwik.sdk.Piwik;
import pro.piwik.sdk.Tracker;
import pro.piwik.sdk.TrackerConfig;

/**
 * Clase base de la app
 */
public class BaseApplication extends Application implements UAirship.OnReadyCallback {

    /**
     * These keys name values persisted in preferences; renaming one leaves the stored value
     * unreadable.
     */
    private static final String TAG = "BaseApplication";
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_FIRST_TIME_INSTALL = "first_time_install";
    private static final String PROPERTY_VIDEO_CALL = "videoCall";
    public static final String PROPERTY_VIDEO_ROOM = "videoRoom";
    public static final String PROPOERTY_ID_PUSH = "idPush";
    private Profile _user;
    private boolean _pushClientInitialized = false;
    private Locale _locale = null;
    private ApplicationComponent applicationComponent = null;
    private JobSchedulerUtils jobSchedulerUtils;

    @Inject
    DadesDispositiuUseCase dadesDispositiuUseCase;
    @Inject
    GetFaqsUseCase getFaqsUseCase;

    private static Tip _loadedTip;
    private Tracker tracker;

    /**
     * The component must be built and injected before any use of the injected use cases, such as
     * initFaqs or enviarDadesDispositiu.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initializeLocationService();
        applicationComponent = buildApplicationComponent();
        applicationComponent.inject(this);

        // Enable user notifications.
        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
        // Passing this registers onAirshipReady as the ready callback, which attaches the push
        // listener.
        UAirship.shared(this);
        Log.i("Airship", "My Application Channel ID: " + UAirship.shared().getChannel().getId());
    }

    @Override
    public void onAirshipReady(@NonNull UAirship airship) {
        airship.getPushManager().addPushListener(new NotificationListener(this));
        // Only messages carrying an idVideoRoom extra start the call service; all other pushes are
        // just logged.
        airship.getPushManager().addPushListener((message, notificationPosted) -> {
            Log.i(TAG, "Received push message. Alert: "
                    + message.getAlert() + ". posted notification: "
                    + notificationPosted);

            if (message.getExtra("idVideoRoom") != null) {
                String idVideoCall = message.getExtra("idVideoRoom", "0");
                // The defaults apply only when the extra is absent: 30 for the call time and -1
                // for the push id.
                int tempsTrucada = Integer.parseInt(message.getExtra("tempsTrucada", "30"));
                int idPush = Integer.parseInt(message.getExtra("idPush", "-1"));
                // Both ids are saved with apply(), so they can be read back at once even though
                // the disk write is asynchronous.
                setVideoRoomId(idVideoCall);
                setPushId(idPush);
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
                // ACQUIRE_CAUSES_WAKEUP turns the screen on for the incoming call, and the lock
                // releases itself after 3000 ms.
                wakeLock.acquire(3000);
                Intent intent = new Intent(getApplicationContext(), CallNotificationService.class);
                Bundle b = new Bundle();
                b.putInt("tempsTrucada", tempsTrucada);
                intent.putExtras(b);
                // From Android 8 on, the started service has to call startForeground shortly after
                // starting.
                ContextCompat.startForegroundService(getApplicationContext(), intent);
            }
        });
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Each call builds a new graph; onCreate keeps the one it builds in applicationComponent.
     */
    public ApplicationComponent buildApplicationComponent() {
        return DaggerApplicationComponent
                .builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    private void initializeLocationService() {
        jobSchedulerUtils = new JobSchedulerUtils();
        jobSchedulerUtils.setAlarm(this);
    }

    /**
     * Seteja l'idioma de la aplicació a algun del que tingui definit l'usuari
     *
     * @param applicationLanguage - L'idioma amb el que es vol configurar l'aplicació.
     */
    private void setLanguage(Locale applicationLanguage) {

        // Only the default locale and this configuration object change, and nothing changes when
        // the configured locale already matches.
        Configuration config = getBaseContext().getResources().getConfiguration();
        LogUtil.d(TAG, "Setting language. Configured locale: " + config.locale);
        LogUtil.d(TAG, "Setting language. Saved user locale: " + applicationLanguage);

        if (!config.locale.equals(applicationLanguage)) {
            _locale = applicationLanguage;
            Locale.setDefault(applicationLanguage);
            config.locale = _locale;
        }
    }

    /**
     * Retorna l'usuari per defecte (Usuari no logejat/autenticat)
     *
     * @return Entitat Profile (usuari) que conté la info d'un usuari no logejat/autenticat
     */
    public Profile getDefaultUser() {
        //crear el bussines object utilitzant la factoria
        ProfileBo profileBo = createProfileBO();
        // Si la propietat n'hi ha encara no s´ha llegit de disc ho fem ara
        if (_user == null) {
            // The user is read from file only once; later calls return the same cached object.
            _user = profileBo.getUserFromFile(this);
        }
        return _user;
    }

    /**
     * Guarda l'usuari actual
     *
     * @return Objecte Profile (usuari)
     */
    public Profile saveUser() {
        // Saves the cached user, which stays null until getDefaultUser has loaded it.
        createProfileBO().saveProfileToFile(this, _user);
        return _user;
    }

    /**
     * Retorna un objecte ProfileBo
     *
     * @return Objecte ProfileBo
     */
    public ProfileBo createProfileBO() {
        // Returns a new ProfileBo on every call.
        return ProfileBo.Factory.newInstance();
    }

    /**
     * Retorna un objecte UserBO
     *
     * @return Objecte UserBO
     */
    public UserBO createUserBO() {
        // Returns a new UserBO on every call.
        return UserBO.Factory.newInstance();
    }

    /**
     * Canvia l'idioma de l'aplicació pel que s'envia en el paràmetre locale.
     *
     * @param localeToUpdate          - Locale amb l'idioma amb el que es vol configurar l'aplicació.
     * @param isGetDataFromWSRequired - No s'utilitza.
     */
    public void setApplicationLanguage(ApplicationLanguage localeToUpdate, boolean isGetDataFromWSRequired) {

        LogUtil.d(TAG, "Setting application language to " + localeToUpdate.toString());

        // The language is saved to preferences before it is applied in memory.
        saveApplicationLanguageToPreferences(localeToUpdate);
        setLanguage(localeToUpdate.getLocale());
    }

    /**
     * Save the language name to the preferences
     *
     * @param localeToUpdate - Locale amb l'idioma amb el que es vol configurar l'aplicació.
     */
    private void saveApplicationLanguageToPreferences(ApplicationLanguage localeToUpdate) {
        LanguageDataStorage.getInstance().saveApplicationLanguageToPreferences(this, localeToUpdate);
    }

    /**
     * Retrives the selected application language from the preferences
     *
     * @param context - Context per accedir a les preferències
     * @return codi de l'idioma guardat
     */
    private String getApplicationLanguage(final Context context) {
        return LanguageDataStorage.getInstance().getApplicationLanguage(context);
    }

    /**
     * The tip is static, so it is shared by every caller for the life of the process.
     */
    public Tip getLoadedTip() {
        return _loadedTip;
    }

    public void setLoadedTip(Tip loadedTip) {
        _loadedTip = loadedTip;
    }

    /**
     * Inicialitza l'aplicació i retorna si l'usuari ha acceptat l'avís legal.
     */
    public boolean initialize() {
        initializePushNotificationClient();
        Profile profile = createProfileBO().getUserFromFile(this);
        ProfileSettings settings = profile.getSettings();
        CountryCodesParser.initialize(this);
        // The profile is read again from file here rather than taken from the cache in _user.
        return settings.isDisclaimerAgreed();
    }

    /**
     * @param uri - Nom del paquet de l'aplicació
     * @return true - si  l'aplicació està instal·lada.
     */
    public boolean isAppInstalled(String uri) {

        // Only packages that have a launch intent count as installed.
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(uri);

        return intent != null;
    }

    public void initializePushNotificationClient() {
    }

    /**
     * Retorna l'id de registre de GCM, o una cadena buida si el resigtre no existeix
     * o s'ha de canviar per que la versió no és la mateixa.
     */
    public String getGCMRegistrationId() {
        final SharedPreferences prefs = getSharedPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (TextUtils.isEmpty(registrationId)) {
            LogUtil.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, the stored registration id is discarded
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            LogUtil.i(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Retorna l'id de registre al servidor de push, o una cadena buida si el client de push no
     * està inicialitzat. Sense registre l'id és -1.
     */
    public String getPushServerRegistryId() {
        UserPreferencesService prefs = FrontController.getInstance().getUserPreferencesService();
        return prefs == null ? "" : String.valueOf(prefs.getPushRegistryId());
    }

    /**
     * Guarda el id de la trucada actual
     *
     * @param idTrucada - id de la trucada
     */
    public void setVideoCallId(int idTrucada) {
        final SharedPreferences prefs = getSharedPreferences();
        prefs.edit().putInt(PROPERTY_VIDEO_CALL, idTrucada).apply();
    }

    /**
     * Retorna l'id de la trucada actual
     *
     * @return int
     */
    public int getVideoCallId() {
        final SharedPreferences prefs = getSharedPreferences();
        return prefs.getInt(PROPERTY_VIDEO_CALL, 0);
    }

    /**
     * Guarda l'id de la sala actual
     *
     * @param idSala - id de la sala
     */
    public void setVideoRoomId(String idSala) {
        final SharedPreferences prefs = getSharedPreferences();
        prefs.edit().putString(PROPERTY_VIDEO_ROOM, idSala).apply();
    }

    /**
     * Retorna l'id de la sala actual
     *
     * @return String
     */
    public String getVideoRoomId() {
        final SharedPreferences prefs = getSharedPreferences();
        String idSala;
        // The key may hold an int instead of a string; getString then throws ClassCastException
        // and the int is read, so 42 gives "42" and 0 gives null.
        try {
            idSala = prefs.getString(PROPERTY_VIDEO_ROOM, null);
        } catch (ClassCastException cce) {
            int idOldSala = prefs.getInt(PROPERTY_VIDEO_ROOM, 0);
            if (idOldSala != 0) {
                idSala = Integer.toString(idOldSala);
            } else {
                idSala = null;
            }
        }
        return idSala;
    }

    /**
     * Guarda l'id del push actual
     *
     * @param idPush - id del push
     */
    public void setPushId(int idPush) {
        final SharedPreferences prefs = getSharedPreferences();
        prefs.edit().putInt(PROPOERTY_ID_PUSH, idPush).apply();
    }

    /**
     * The preference file is named after the class, "BaseApplication", so renaming the class moves
     * every stored value to a new, empty file.
     */
    private SharedPreferences getSharedPreferences() {
        return getSharedPreferences(
                BaseApplication.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private int getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Actualitza el context i la configuració.
     *
     * @param c - Context  amb informació de la versió i idioma de la app.
     */
    public void updateConfiguration(Context c) {
        String currentLang = getApplicationLanguage(c);
        // Built from the language code alone, so the locale has no region.
        Locale myLocale = new Locale(currentLang);
        Locale.setDefault(myLocale);
        Resources resources = c.getResources();

        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            configuration.setLocale(myLocale);
            configuration.setLayoutDirection(myLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            configuration.setLocale(myLocale);
            configuration.setLayoutDirection(myLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * @return App version name
     */
    public String getAppVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "Cannot retrieve versionName ", e);
            // An empty string stands for an unknown version name.
            return "";
        }
    }

    /**
     * Guarda l'id de registre de GCM pel Push Client i la versió actual de l'aplicació
     * en {@code SharedPreferences}.
     */
    public void storeRegistrationId(String registrationId) {
        final SharedPreferences prefs = getSharedPreferences();
        int appVersion = getAppVersion();
        LogUtil.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, registrationId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit() writes synchronously, so the id and the version are both stored before the
        // method returns.
        editor.commit();
    }

    public boolean isFirstTimeInstall() {
        final SharedPreferences prefs = getSharedPreferences();
        // A missing key counts as the first install.
        return prefs.getBoolean(PROPERTY_FIRST_TIME_INSTALL, true);
    }

    public void setFirstTimeInstallCompleted() {
        LogUtil.i(TAG, "setFirstTimeInstallCompleted ");
        final SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PROPERTY_FIRST_TIME_INSTALL, false);
        editor.commit();
    }

    public void initFaqs() {
        // Every error callback is empty, so failures do not reach the caller.
        getFaqsUseCase.performUseCase(new FaqsResquestParams(new GeneralView() {
            @Override
            public void onResultError(ErrorType error) {

            }

            @Override
            public void noConnectionError(ErrorType error) {

            }

            @Override
            public void onMalFormattedCall(ErrorType error) {

            }
        }));
    }

    public void enviarDadesDispositiu() {
        boolean envia = true;
        // Data is sent only when a channel id exists and differs from the stored token; an empty
        // stored token always sends.
        if (null != UAirship.shared().getChannel().getId()) {
            if (!getDefaultUser().getAirShipToken().isEmpty() && getDefaultUser().getAirShipToken().equals(UAirship.shared().getChannel().getId())) {
                envia = false;
            }
            if (envia) {
                dadesDispositiuUseCase.performUseCase(new DadesDispositiuRequestParams(new GeneralView() {
                    @Override
                    public void onResultError(ErrorType error) {

                    }

                    @Override
                    public void noConnectionError(ErrorType error) {

                    }

                    @Override
                    public void onMalFormattedCall(ErrorType error) {

                    }
                },
                        getDefaultUser().getSettings().getPhone().toString(),
                        UAirship.shared().getChannel().getId(),
                        "Android"), getDefaultUser());
            }
        }
    }

    /**
     * Synchronized so that concurrent callers create and share a single tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            TrackerConfig trackerConfig = new TrackerConfig(getString(R.string.piwik_url), getString(R.string.piwik_id), getString(R.string.piwik_name));
            tracker = Piwik.getInstance(this).newTracker(trackerConfig);
        }
        return tracker;
    }

}
