/*
 * Describes one DEA by code, address, municipality, coordinates and distance, and is Serializable;
 * the companion function turns its coordinates into a Location.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.equipments

import android.location.Location

import java.io.Serializable

data class DEADto(var codCrc: String?,
                  var adresa: String?,
                  var municipi: String?,
                  val abscisa: Double = 0.0,
                  var ordenada: Double = 0.0,
                  var distance: Double = 0.0): Serializable {

    companion object {
        fun getCoordinatesAsLocation(deaDto: DEADto): Location {
            val location = Location("")
            // abscisa becomes latitude and ordenada becomes longitude, so an instance that keeps
            // the 0.0 defaults yields latitude 0, longitude 0.
            location.latitude = deaDto.abscisa
            location.longitude = deaDto.ordenada
            return location
        }
    }

}
