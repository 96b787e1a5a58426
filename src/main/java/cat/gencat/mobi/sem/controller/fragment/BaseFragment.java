/*
 * Base for the app's fragments. On creation it applies the user's stored language to the default
 * locale and the resources, then builds a screen tracker from the application context. Helper
 * getters cast the host activity to the activity types that subclasses expect. Thin wrappers route
 * errors, network checks and location updates through that host. The language is set first in
 * onCreate, before subclasses inflate any views.
 */
package cat.gencat.mobi.sem.controller.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cat.gencat.mobi.sem.controller.activity.BaseActionBarActivity;
import cat.gencat.mobi.sem.controller.activity.LocationAwareActivity;
import cat.gencat.mobi.sem.controller.activity.MainTabsActivity;
import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.utils.ConnectivityUtils;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ProviderTrackers;
import cat.gencat.mobi.sem.millores2018.presentation.analytics.ScreenTracker;
import cat.gencat.mobi.sem.model.datastorage.LanguageDataStorage;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

import java.util.Locale;
import java.util.Objects;

public abstract class BaseFragment extends Fragment {
    //region ATTRIBUTES
    protected ScreenTracker screenTracker;
    //endregion

    //region LIFECYCLE
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserLanguage();
        // inject needs an attached activity, because requireNonNull throws a NullPointerException
        // when getActivity is null.
        inject();
    }
    //endregion

    private void inject() {
        Context context = Objects.requireNonNull(getActivity()).getApplicationContext();
        screenTracker = new ProviderTrackers(context).provideScreenTracker();
    }

    //region PROTECTED METHODS
    protected BaseActionBarActivity getBaseActivity() {
        // Each of these getters returns null while the fragment is detached, and throws
        // ClassCastException when the host is not of the cast type.
        return (BaseActionBarActivity) getActivity();
    }

    protected UserAwareActivity getUserAwareActivity() {
        return (UserAwareActivity) getActivity();
    }

    protected LocationAwareActivity getLocationAwareActivity() {
        return (LocationAwareActivity) getActivity();
    }

    protected MainTabsActivity getMainActivity() {
        return (MainTabsActivity) getActivity();
    }

    protected MainTabsActivity getMainTabsActivity() {
        return (MainTabsActivity) getActivity();
    }

    protected Profile getDefaultUser() {
        // Returns null when there is no host or the host has no default user, so callers have to
        // handle null.
        return getUserAwareActivity() == null || getUserAwareActivity().getDefaultUser() == null ? null : getUserAwareActivity()
                .getDefaultUser();
    }

    protected boolean isNetworkAvailable() {
        return ConnectivityUtils.isNetworkAvailable(getBaseActivity());
    }

    protected void notifyError(int errorStringId) {
        // Silently skips the message while the fragment has no host.
        if (getBaseActivity() != null) {
            getBaseActivity().notifyError(errorStringId);
        }
    }

    protected void requestLocationUpdates() {
        // Both calls go to the host in this order, which must be a LocationAwareActivity.
        getLocationAwareActivity().requestLocationUpdates();
        getLocationAwareActivity().startLocationUpdates();
    }

    protected void stopLocationUpdates() {
        getLocationAwareActivity().stopLocationUpdates();
    }
    //endregion

    public void setUserLanguage() {

        // Does nothing before the fragment is attached, because getContext is then null.
        if (getContext() != null) {
            String selectedLang = LanguageDataStorage.getInstance().getApplicationLanguage(getContext());
            Locale locale = new Locale(selectedLang);
            // Changes the process-wide default locale as well as the resources' configuration, so
            // code that formats with Locale.getDefault() also follows the stored language.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());
        }
    }

    public boolean onBackPressed() {
        // The base always answers false; subclasses override this to change the answer.
        return false;
    }
}
