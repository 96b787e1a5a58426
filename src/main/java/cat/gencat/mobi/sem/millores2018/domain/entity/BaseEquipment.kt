package cat.gencat.mobi.sem.millores2018.domain.entity

import android.location.Location
import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem
import com.google.android.gms.maps.model.LatLng

/**
 * Classe Base per la definició dels punts d'atenció d'emergència.
 */
abstract class BaseEquipment(private val lat: Double?, private val long: Double?,
                           var tipusCentre: String, var adress: String?, var schedule : String) : BaseItem() {


  /**
   * Stays 0 until a caller sets it.
   */
  var distance: Float = 0f
  var distanceFormatted: String = ""

  // Falls back to a default position when coordinates are missing
  val position: LatLng get() {
    return LatLng(lat ?: 41.545731, long ?: 1.893506);
  }
  val coordinatesAsLocation: Location get() {

    // If either coordinate is null, this Location keeps its default 0,0 instead of the fallback
    // used by getPosition.
    var location = Location("")
    if (lat != null && long != null) {
      location.latitude = lat
      location.longitude = long
    }
    return location
  }

}
