/*
 * Customises the clustering library's default renderer. Clusters get one fixed colour, and each
 * single item is drawn with the icon, title and anchor stored in its ClusterMarker. The drawn
 * marker is then handed back to the item.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.mapentity

import android.content.Context

import androidx.core.content.ContextCompat

import cat.gencat.mobi.sem.R

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class CustomClusterRenderer (context: Context, map: GoogleMap, clusterManager: ClusterManager<ClusterMarker>) : DefaultClusterRenderer<ClusterMarker>(context, map, clusterManager) {
    var context: Context = context

    /**
     * clusterSize is ignored, so a cluster of 2 and one of 200 get the same dark blue.
     */
    override fun getColor(clusterSize: Int): Int = ContextCompat.getColor(this.context, R.color.blue_dark)

    /**
     * Copies the item's own settings into the options before super runs; when options is null,
     * nothing is copied.
     */
    override fun onBeforeClusterItemRendered(marker: ClusterMarker?, options: MarkerOptions?) {
        if (options != null) {
            options.icon(marker!!.markerOptions.icon)
            options.title(marker.title)
            options.anchor(marker.markerOptions.anchorU, marker.markerOptions.anchorV)
        }
        super.onBeforeClusterItemRendered(marker, options)
    }


    override fun onClusterItemRendered(clusterItem: ClusterMarker?, marker: Marker?) {
        super.onClusterItemRendered(clusterItem, marker)
        // Runs after super so the marker passed in is the one just drawn for this item.
        clusterItem!!.setMarkerOptions(marker!!)
    }
}
