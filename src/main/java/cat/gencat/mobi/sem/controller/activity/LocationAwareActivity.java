package cat.gencat.mobi.sem.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.MenuOptions;
import cat.gencat.mobi.sem.controller.fragment.SidebarMenuFragment;
import cat.gencat.mobi.sem.millores2018.presentation.register.PhoneCallHelper;

import com.google.android.material.snackbar.Snackbar;

/**
 * Base for screens that follow the user's location. Fixes come from the platform LocationManager,
 * network and GPS providers, only while the fine location permission is granted, and reach
 * onLocationReceived on the main thread, never from inside the calls below. The old screens also
 * keep their sidebar menu here: a SidebarMenuFragment in the sidebar_menu container of a
 * DrawerLayout with id drawer_layout.
 */
public abstract class LocationAwareActivity extends UserAwareActivity {

    private static final String[] PROVIDERS = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
    private static final long MIN_TIME_MS = 10 * 1000;
    private static final float MIN_DISTANCE_M = 10f;

    private LocationManager locationManager;
    /**
     * Set by requestLocationUpdates and cleared by stopLocationUpdates; startLocationUpdates only
     * registers while it is set.
     */
    private boolean updatesRequested = false;

    private DrawerLayout sidebarDrawer;
    private Snackbar locationServiceReminder;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocationReceived(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    protected abstract void onLocationReceived(Location location);

    /**
     * The platform client never suspends, so nothing here calls it; screens may still override it.
     */
    public void onConnectionSuspended(int cause) {
    }

    @Override
    protected void onDestroy() {
        stopLocationUpdates();
        super.onDestroy();
    }

    /**
     * Obtains the location service. The other calls obtain it themselves when needed.
     */
    public void connectLocationClient() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * Newest last fix of the two providers, or null without permission or fix.
     */
    public Location getLastKnownLocation() {
        Location best = null;
        if (hasLocationPermission()) {
            connectLocationClient();
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                }
            }
        }
        return best;
    }

    public void requestLocationUpdates() {
        updatesRequested = true;
    }

    /**
     * Registers for fixes of every enabled provider. Does nothing without permission or before
     * requestLocationUpdates; registering again replaces the earlier registration.
     */
    public void startLocationUpdates() {
        if (updatesRequested && hasLocationPermission()) {
            connectLocationClient();
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener);
                }
            }
        }
    }

    public void stopLocationUpdates() {
        updatesRequested = false;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Dials the emergency number.
     */
    public void call() {
        PhoneCallHelper.Companion.phoneCall(this);
    }

    /**
     * Shows a reminder while both location providers are off.
     */
    public void displayLocationServiceReminderIfNeeded() {
        connectLocationClient();
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationServiceReminder = Snackbar.make(findViewById(android.R.id.content), R.string.error_location, Snackbar.LENGTH_INDEFINITE);
            locationServiceReminder.show();
        }
    }

    public void dismissLocationServiceReminderIfNeeded() {
        if (locationServiceReminder != null) {
            locationServiceReminder.dismiss();
            locationServiceReminder = null;
        }
    }

    //region SIDEBAR MENU
    /**
     * Needs a content view with the drawer_layout DrawerLayout and its sidebar_menu container.
     */
    public void initializeSidebarMenu(MenuOptions selected) {
        sidebarDrawer = findViewById(R.id.drawer_layout);
        SidebarMenuFragment sidebar = new SidebarMenuFragment();
        Bundle args = new Bundle();
        args.putInt(SidebarMenuFragment.ARG_SELECTED_OPT, selected.ordinal());
        sidebar.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.sidebar_menu, sidebar).commit();
        setActionBarHomeEnabled();
    }

    public SidebarMenuFragment getSidebarMenuFragment() {
        return (SidebarMenuFragment) getSupportFragmentManager().findFragmentById(R.id.sidebar_menu);
    }

    public boolean isSidebarMenuOpen() {
        return sidebarDrawer != null && sidebarDrawer.isDrawerOpen(GravityCompat.START);
    }

    public void closeSidebarMenu() {
        if (sidebarDrawer != null) {
            sidebarDrawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Closes the menu and opens the chosen option.
     */
    public void closeSidebarMenu(MenuOptions opt) {
        closeSidebarMenu();
        getSidebarMenuFragment().openOptionMenu(opt);
    }

    /**
     * The home button opens or closes the menu.
     */
    public boolean isItemManagedByDrawer(MenuItem item) {
        if (sidebarDrawer == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        if (isSidebarMenuOpen()) {
            closeSidebarMenu();
        } else {
            sidebarDrawer.openDrawer(GravityCompat.START);
        }
        return true;
    }
    //endregion
}
