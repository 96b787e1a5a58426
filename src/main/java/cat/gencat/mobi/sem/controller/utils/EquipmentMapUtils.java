/*
 * Helpers for showing equipment on a Google map and in a detail view. They cover spherical
 * distance and destination-point math on LatLng values, an OpenGL ES 2.0 capability check, marker
 * options built from an Equipment, a camera move to a location, and distance text formatting.
 * EquipmentDetailHolder looks up a detail layout's views once in its constructor. Each decorate
 * call then fills those views from an Equipment and uses decorateDistance for the distance to the
 * given location.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.location.Location;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.activity.LocationAwareActivity;
import cat.gencat.mobi.sem.model.Address;
import cat.gencat.mobi.sem.model.Equipment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class EquipmentMapUtils {
	
    /**
     * Threshold and divisor at which decorateDistance switches from metres to kilometres.
     */
    private static final int M_IN_A_KM = 1000;

    /**
     * Haversine great-circle distance: a is the squared half-chord between the points, and c is
     * the central angle in radians, scaled by the radius constant below. Equal points give a = 0
     * and a distance of 0.
     */
    public static double distance(LatLng src, LatLng dest) {
		double lat1 = src.latitude;
		double lat2 = dest.latitude;
		double lon1 = src.longitude;
		double lon2 = dest.longitude;
		double x1 = lat2 - lat1;
		double dLat = Math.toRadians(x1);
		double x2 = lon2 - lon1;
		double dLon = Math.toRadians(x2);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.asin(Math.sqrt(a));
		return c * 6366000;
    }
    
    public static double radiansFromDegrees(double degrees)
    {
        double dRad = degrees*(Math.PI/180.0);
        return dRad;
    }

    public static double degreesFromRadians(double radians)
    {
        double dDeg = radians*(180.0/Math.PI);
        return dDeg;
    }

    /**
     * Compute new LatLng coordinate given initial coordinate, a distance in km and a direction
     * @param dPoint initial coordinate as LatLng
     * @param dKm distance in km
     * @param dBear direction in degrees
     * @return LatLng new coordinate
     */
    public static LatLng addKmToLatLng(LatLng dPoint, double dKm, double dBear)
    {
        // angular distance over the earth's mean radius in km
        double dDistR = dKm / 6371.0;
        double dBearR = radiansFromDegrees(dBear);
        double dLatR = radiansFromDegrees(dPoint.latitude);
        double dLon = radiansFromDegrees(dPoint.longitude);
        // Destination latitude on a sphere from the start latitude, the angular distance and the
        // bearing. A bearing of 0 moves due north and 90 moves due east.
        double dLatResult = Math.asin((Math.sin(dLatR)*Math.cos(dDistR))
                + (Math.cos(dLatR)*Math.sin(dDistR)*Math.cos(dBearR)));
        // y and x feed atan2 to get the longitude change, which keeps the correct quadrant when x
        // is negative.
        double y = Math.sin(dBearR)*Math.sin(dDistR)*Math.cos(dLatR);
        double x = Math.cos(dDistR) - (Math.sin(dLatR)*Math.sin(dLatResult));
        double dLonAux = Math.atan2(y, x);
        //reduce longitude between -PI and +PI
        double PI = Math.PI;
        // Adding 3π keeps the sum positive, since the start longitude and the atan2 result each
        // lie within ±π, so Java's % acts as a true modulo. For example, a raw 190° becomes 190 +
        // 540 = 730, then 730 mod 360 = 10, and minus 180 gives -170°.
        double dLonResult = dLon + dLonAux + 3 * PI;
        dLonResult = (dLonResult%(2*PI)) - PI;

        return new LatLng(degreesFromRadians(dLatResult), degreesFromRadians(dLonResult));
    }
    
    public static boolean hasOpenGL2Support(Context ctx) {
        ActivityManager activityManager = (ActivityManager)
                ctx.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor version in the
        // lower 16 bits, so 0x20000 is version 2.0 and any later version also passes.
        return configurationInfo.reqGlEsVersion >= 0x20000 ;
    }

    public static MarkerOptions from(Equipment equipment) {
        return from(equipment, false);
    }

    /**
     * The selected flag only switches the icon resource; the position is the same in both cases.
     */
    public static MarkerOptions from(Equipment equipment, boolean isSelected) {
        return new MarkerOptions()
                .position(equipment.getCoordinatesAsLatLng())
                .icon(BitmapDescriptorFactory.fromResource(
                                isSelected ? equipment.getPoiSelectedResourceId() : equipment.getPoiResourceId()
                        )
                );
    }
    
    public static void animateToLocationAndSetDefaultZoom(GoogleMap map, Location location) {

        // A null map or location is ignored, so callers can pass a map that is not ready or a
        // missing fix. Every move uses zoom level 15.
        if (location == null || map == null) return;
        map.animateCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));

    }
    
    /**
     * Values above 1000 are divided by 1000 and labelled km; all others stay in metres. Both use
     * two decimals and the default locale's decimal separator. For example, 1500 gives 1.50 km,
     * while exactly 1000 stays 1000.00 m because the test is strict.
     */
    public static String decorateDistance(float distance) {
        String measure;
        if (distance > M_IN_A_KM) {
            distance = distance / M_IN_A_KM;
            measure = " km";
        } else {
            measure = " m";
        }

        return String.format("%.2f %s", distance, measure);
    }

    /**
     * Caches the detail layout's views, so decorate can be called repeatedly without new
     * findViewById lookups.
     */
    public static class EquipmentDetailHolder {
        private TextView _name;
        private TextView _address1;
        private TextView _address2;
        private TextView _phone;
        private TextView _distance;
        private ImageView _ivLogo;

        public EquipmentDetailHolder(View layout) {
            _name= (TextView) layout.findViewById(R.id.tv_name);
            _address1= (TextView) layout.findViewById(R.id.tv_addres_1);
            _address2 = (TextView) layout.findViewById(R.id.tv_addres_2);
            _phone = (TextView) layout.findViewById(R.id.tv_phone);
            _distance = (TextView) layout.findViewById(R.id.tv_distance);
            _ivLogo = (ImageView) layout.findViewById(R.id.iv_logo);
        }

        public void decorate(final LocationAwareActivity ctx, Equipment equipment, final Location location) {

            // The name is parsed as HTML, so markup or entities in it are rendered rather than
            // shown literally.
            _name.setText(Html.fromHtml(equipment.getName()));

            Address address = equipment.getAddress();
            _address1.setText(address.getFirstLine());
            _address2.setText(address.getSecondLine());

            // Tapping the logo delegates to the activity's call().
            _ivLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.call();
                }
            });

            String phone = equipment.getPhone();

            // An empty or null phone, or the literal text "null", hides the phone row. Otherwise
            // the row is made visible again, which matters when the holder is reused for another
            // equipment.
            if (TextUtils.isEmpty(phone) || "null".equals(phone)) {
                _phone.setVisibility(View.GONE);
            } else {
                _phone.setVisibility(View.VISIBLE);
                _phone.setText(equipment.getPhone());
            }
            Location equipmentLocation = equipment.getCoordinatesAsLocation();
            
            // The distance appears only when both the user location and the equipment coordinates
            // exist; otherwise a fixed string resource is shown.
            if (location != null && equipmentLocation != null) {
            	_distance.setText(EquipmentMapUtils.decorateDistance((float) equipment.getCoordinatesAsLocation().distanceTo(location))); 
            } else {
            	_distance.setText(R.string.distance);
            }

        }
    }
}
