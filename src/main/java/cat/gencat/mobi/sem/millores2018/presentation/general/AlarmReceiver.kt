/*
 * On each broadcast, asks the location service for updates from the network provider, using the
 * receiver itself as the listener. The first fix is stored through LocationDataStorage, and the
 * updates are then removed. The context and manager saved in onReceive are the state that
 * onLocationChanged reads later. Nothing is requested unless fine-location permission is granted
 * and the network provider both exists and is enabled.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import cat.gencat.mobi.sem.model.datastorage.LocationDataStorage

@SuppressLint("MissingPermission")
class AlarmReceiver : BroadcastReceiver(), LocationListener {

    private val minTime = (5 * 60 * 1000).toLong() // Minimum time interval between updates, i.e. 5 minutes in milliseconds
    /**
     * Minimum distance in metres between updates, passed with minTime to requestLocationUpdates.
     */
    private val minDistance = 500f

    // Declaring a Location Manager
    private var locationManager: LocationManager? = null

    /**
     * Kept from onReceive so that onLocationChanged, which gets no context, can save the fix.
     */
    private var mContext: Context? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        mContext = context

        context?.let {
            locationManager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationManager != null) {
                // Without fine-location permission the method returns without registering, so no
                // location is saved for this broadcast.
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Checking allProviders first means isProviderEnabled is only asked about a
                    // provider this device actually has.
                    if (locationManager!!.allProviders.contains(LocationManager.NETWORK_PROVIDER))
                        if (locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            locationManager!!.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                minTime,
                                minDistance.toFloat(), this
                            )
                        }
                }
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        mContext?.let {
            LocationDataStorage.getInstance().saveLocationToPreferences(it, location)
        }
        // Removing the listener after the first fix turns each broadcast into a single location
        // save instead of ongoing updates.
        locationManager?.removeUpdates(this)
    }

    override fun onProviderDisabled(provider: String) {
        Log.i("AlarmReceiver", "onProviderDisabled")
    }

    override fun onProviderEnabled(provider: String) {
        Log.i("AlarmReceiver", "onProviderEnabled")
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        Log.i("AlarmReceiver", "OnStatusChanged")
    }
}
