package cat.gencat.mobi.sem.controller.async;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import cat.gencat.mobi.sem.controller.activity.UserAwareActivity;
import cat.gencat.mobi.sem.controller.utils.LogUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of a location off the main thread, in the user's language, and
 * passes it to the listener. The listener receives null when the lookup fails or the activity is
 * gone.
 */
public class DataLocationAsyncTask extends AsyncTask<Void, Void, List<Address>> {

    private static final String TAG = "DataLocationAsyncTask";

    public interface OnDataLocationListener {
        void onDataLocationResponse(List<Address> addressList);
    }

    private WeakReference<UserAwareActivity> _ctxRef;
    private WeakReference<OnDataLocationListener> _listenerRef;
    private Location _location;

    public DataLocationAsyncTask(UserAwareActivity ctx, OnDataLocationListener listener, Location location) {
        this._ctxRef = new WeakReference<UserAwareActivity>(ctx);
        this._listenerRef = new WeakReference<OnDataLocationListener>(listener);
        this._location = location;
    }

    @Override
    protected List<Address> doInBackground(Void... params) {
        UserAwareActivity ctx = _ctxRef.get();
        if (ctx == null || _location == null) {
            return null;
        }
        Locale locale = ctx.getUserLanguage() != null ? ctx.getUserLanguage().getLocale() : Locale.getDefault();
        try {
            // Only the first address is used by the callers.
            return new Geocoder(ctx, locale).getFromLocation(_location.getLatitude(), _location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e(TAG, "Error while reverse geocoding " + _location, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Address> addresses) {
        OnDataLocationListener listener = _listenerRef.get();
        if (listener != null) {
            listener.onDataLocationResponse(addresses);
        }
    }
}
