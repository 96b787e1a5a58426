/*
 * Binds one BaseEquipment to a card in the map's horizontal list. decorate fills in the icon,
 * title, address, distance, schedule and footer, and sends taps on the overlay and the card to the
 * adapter's listener. createViewHolder inflates the card layout and narrows it so it is slightly
 * less than the screen width.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.equipmentrecyclerview

import android.content.Context
import android.location.Location
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.presentation.EquipmentUtils
import cat.gencat.mobi.sem.millores2018.presentation.component.SEMFooter
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralViewHolder
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils
import cat.gencat.mobi.sem.millores2018.presentation.schedule.ScheduleActivity

class EquipmentsMapHolder(var context: Context, var view: View, val listener: EquipmentsMapAdapter.EquipmentsMapClickListener, val userLocation: Location) : GeneralViewHolder<BaseEquipment>(view) {

    val relativeLayout = view.findViewById<RelativeLayout>(R.id.eqCardRVCardParent)
    val image : ImageView = view.findViewById(R.id.eqCardRVHeaderIV)
    val title : TextView = view.findViewById(R.id.eqCardRVHeaderTitle)
    val distance : TextView = view.findViewById(R.id.eqCardRVHeaderDistance)
    val adress : TextView = view.findViewById(R.id.eqCardRVLocation)
    val scheduleHolder : RelativeLayout = view.findViewById(R.id.llSchedule)
    var schedule : TextView = view.findViewById(R.id.cardSchedule)

    val mFooter : SEMFooter = view.findViewById(R.id.infoUrgenciesRVCardFooter)
    val transparentView : View = view.findViewById(R.id.eqCardRVTransparentLayout)
    val card = view.findViewById<CardView>(R.id.eqCardRVCardLayout)
    /**
     * Looked up inside scheduleHolder rather than the root view, so the id must sit within the
     * llSchedule layout.
     */
    val arrow : ImageView = scheduleHolder.findViewById(R.id.imgOpenSchedule)

    var isHospital : Boolean = false

    override fun decorate(item: BaseEquipment, position: Int) {
        // Holders are recycled, so the flag is recomputed on every bind. It is true only when
        // tipusCentre equals "XHUP", and it controls how the footer paints and handles clicks.
        isHospital = item.tipusCentre == "XHUP"

        MapUtils.loadIcon(image, item.tipusCentre)
        MapUtils.paintTitleAndAdress(item,title,adress)
        distance.text = item.distanceFormatted
        // The lambda opens ScheduleActivity for this item's schedule. It uses the context of the
        // view passed to it, not the holder's context field.
        EquipmentUtils.displaySchedule(item.schedule,schedule,scheduleHolder){
            ContextCompat.startActivity(it.context, ScheduleActivity.newInstance(it.context,item.schedule), null)
        }
        mFooter.paintData(item,false, isHospital)
        mFooter.footerClicks(isHospital, item)

        // Both listeners are set again on every bind. They ignore the item, so every card reports
        // the same events.
        transparentView.setOnClickListener { listener.onTransparentClick() }
        card.setOnClickListener { listener.onCardClick() }
    }

    companion object {
        fun createViewHolder(context: Context, parent: ViewGroup?, listener: EquipmentsMapAdapter.EquipmentsMapClickListener, userLocation: Location): GeneralViewHolder<BaseEquipment> {
            val holder = EquipmentsMapHolder(context, LayoutInflater.from(parent?.context).inflate(R.layout.card_rv_equipment, parent, false), listener, userLocation)
            // The width is the screen width minus 14 steps of one hundredth, using integer
            // division. For example, with 1080 px: 1080/100 = 10, then 10 × 14 = 140, so the width
            // is 940 px.
            holder.relativeLayout.layoutParams.width = getWidth(context) - ((getWidth(context)/100) * 14)
            return holder
        }

        /**
         * Returns the full width of the default display in pixels, taken from the application
         * context's WindowManager and not from the parent view.
         */
        fun getWidth(context : Context) : Int {
            val display = DisplayMetrics()
            (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(display)
            return display.widthPixels
        }
    }
}
