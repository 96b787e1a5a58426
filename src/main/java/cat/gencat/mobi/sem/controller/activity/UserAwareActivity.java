package cat.gencat.mobi.sem.controller.activity;

import android.content.Context;
import android.os.Bundle;

import cat.gencat.mobi.sem.controller.utils.MyContextWrapper;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenNames;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenTracker;
import cat.gencat.mobi.sem.model.ApplicationLanguage;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

/**
 * Base for activities that read the default profile, report their screen on each resume and apply
 * the user's language.
 */
public abstract class UserAwareActivity extends BaseActionBarActivity {

    private ScreenTracker screenTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate always runs before onResume, so screenTracker is set before setCurrentScreen
        // uses it.
        inject();
    }

    /**
     * For the old screens, which pass a screen label; the screen is reported through
     * getScreenName instead, so the label is not used.
     */
    protected void onCreate(Bundle savedInstanceState, String screenLabel) {
        // Calls the chain above directly: onCreate(Bundle) here would run the subclass's override.
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    protected void onResume() {
        super.onResume();

        screenTracker.setCurrentScreen(this, getScreenName());
    }

    /**
     * Subclasses override this to be tracked; the default reports the screen as not tracked.
     */
    public ScreenNames getScreenName() {
        return ScreenNames.NOT_TRACKED_SCREEN;
    }


    private void inject() {
        ProviderTrackers providerTrackers = new ProviderTrackers(getApplicationContext());

        screenTracker = providerTrackers.provideScreenTracker();
    }

    /**
     * Obtains and returns the default User
     *
     * @return the default Profile
     */
    public Profile getDefaultUser() {
        return getBaseApplication().getDefaultUser();
    }

    /**
     * Saves the Profile and returns
     * @return The Updated Profile
     */
    public Profile saveUser() {
        return getBaseApplication().saveUser();
    }

    /**
     * Utility method that obtains if the user has selected to send
     * information about the user location.
     *
     * @return true if the user have enabled the
     * location service, false otherwise.
     */
    public boolean isSendLocationEnabled() {
        return getDefaultUser().getSettings().isSendLocationEnabled();
    }

    public ApplicationLanguage getUserLanguage() {
        return getDefaultUser().getSettings().getLanguage();
    }

    /**
     * Utility method that checks if the user accepted
     * or denied the location services permission request.
     *
     * @return the user preference on the location permission
     */
    public boolean isLocationPermissionAccepted() {
        return getDefaultUser().getSettings().isLocationPermissionAccepted();
    }

    public void setLocationPermissionAccepted(Boolean isLocationPermissionAccepted) {
        getDefaultUser().getSettings().setLocationPermissionAccepted(isLocationPermissionAccepted);
    }



    // Applies the user's language to the base context, Catalan if none is set
    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, while getApplication is not yet available, so the profile is
        // read from file through the given context.
        ApplicationLanguage language = getDefaultUserNew(base).getSettings().getLanguage();
        if (language!=null){
            // The language name is lowercased before being passed to the wrapper; a null language
            // falls back to "ca".
            super.attachBaseContext(MyContextWrapper.wrap(base, language.getName().toLowerCase()));
        }else{
            super.attachBaseContext(MyContextWrapper.wrap(base, "ca"));
        }
    }

    private Profile getDefaultUserNew(Context context ){
        return ProfileBo.Factory.newInstance().getUserFromFile(context);

    }


}
