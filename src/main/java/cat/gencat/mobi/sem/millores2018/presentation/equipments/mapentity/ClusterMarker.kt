/*
 * Wraps a domain equipment together with the marker options to draw it with, so the clustering
 * library can place and title it on a Google map.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity

import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem

class ClusterMarker (var baseEquipment: BaseEquipment, var markerOptions: MarkerOptions) : ClusterItem {

    private var marker: Marker? = null

    /**
     * Position comes straight from the equipment, and title and snippet both return tipusCentre.
     */
    override fun getPosition(): LatLng = baseEquipment.position

    override fun getTitle(): String = baseEquipment.tipusCentre

    override fun getSnippet(): String = baseEquipment.tipusCentre

    // Keeps the rendered map marker for this item
    fun setMarkerOptions(marker: Marker) {
        this.marker = marker
    }

}
