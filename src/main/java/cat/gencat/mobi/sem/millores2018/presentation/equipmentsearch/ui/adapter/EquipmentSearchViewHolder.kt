/*
 * Caches the name, distance and icon views of one equipment row and fills them from an equipment.
 * decorate shows the address for a DEAView and the centre name for an EquipmentView. For both
 * types it sets the icon from MapUtils.getIconByTypeAndSize and shows a distance. Any other type,
 * or null, changes nothing.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipmentsearch.ui.adapter

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.DEAView
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils

class EquipmentSearchViewHolder(layout: View) {

    private val name : TextView = layout.findViewById(R.id.tv_name)
    private val distance : TextView = layout.findViewById(R.id.tv_distance)
    private val poiType : ImageView = layout.findViewById(R.id.iv_poi_type)

    fun decorate(equipment: BaseEquipment?) {
        when(equipment) {
            is DEAView -> {
                name.text = equipment.adreca
                val distanceText = equipment.distance
                poiType.setImageResource(MapUtils.getIconByTypeAndSize(true, equipment))
                // A distance of exactly 0f shows the R.string.distance text instead of
                // distanceFormatted.
                if (distanceText == 0f) {
                    distance.setText(R.string.distance)
                } else {
                    distance.text = equipment.distanceFormatted
                }
            }
            is EquipmentView -> {
                // centre is parsed as HTML, so any tags in it are rendered as styling rather than
                // shown as text.
                name.text = fromHtml(equipment.centre)
                val distanceText = equipment.distance
                poiType.setImageResource(MapUtils.getIconByTypeAndSize(true, equipment))
                if (distanceText == 0f) {
                    distance.setText(R.string.distance)
                } else {
                    distance.text = equipment.distanceFormatted
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun fromHtml(source: String?): Spanned {
        // Html.fromHtml(String, Int) exists only from API 24. Older devices use the
        // single-argument form, whose deprecation warning the annotation suppresses.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }
}
