/*
 * Stand-in for the output of the removed kotlin-android-extensions plugin for the layout
 * activity_detail_map_new_equipment: an extension property per view that the code uses, finding
 * the view by its id. Views that the code only reaches with ?. are nullable, as the plugin's were.
 */
package kotlinx.android.synthetic.main.activity_detail_map_new_equipment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.presentation.component.SEMFooter
import com.google.android.gms.maps.MapView

/**
 * Each read calls findViewById again, with no view cache such as the plugin kept, and a missing id
 * makes !! throw NullPointerException at the read itself, where the plugin's platform-typed
 * property handed back null.
 */
val Activity.mapViewEquipmentDetail: MapView get() = findViewById<MapView>(R.id.mapViewEquipmentDetail)!!
val Activity.equipmentCardDetail: View get() = findViewById<View>(R.id.equipmentCardDetail)!!
val Activity.eqCardHeaderTitle: TextView get() = findViewById<TextView>(R.id.eqCardHeaderTitle)!!
val Activity.eqCardLocation: TextView get() = findViewById<TextView>(R.id.eqCardLocation)!!
val Activity.eqCardHeaderDistance: TextView get() = findViewById<TextView>(R.id.eqCardHeaderDistance)!!
val Activity.eqCardHeaderIV: ImageView get() = findViewById<ImageView>(R.id.eqCardHeaderIV)!!
val Activity.cardSchedule: TextView get() = findViewById<TextView>(R.id.cardSchedule)!!
val Activity.llSchedule: RelativeLayout get() = findViewById<RelativeLayout>(R.id.llSchedule)!!
val Activity.infoUrgenciesCardFooter: SEMFooter get() = findViewById<SEMFooter>(R.id.infoUrgenciesCardFooter)!!
val Activity.emptyStateButton: View get() = findViewById<View>(R.id.emptyStateButton)!!
val Activity.emptyStateMessage: TextView get() = findViewById<TextView>(R.id.emptyStateMessage)!!
val Activity.relativeProgressBarLoading: View? get() = findViewById(R.id.relativeProgressBarLoading)
val Activity.eqCardUrgencies: View? get() = findViewById(R.id.eqCardUrgencies)
val Activity.cardInfoUrgenciesCV2: View? get() = findViewById(R.id.cardInfoUrgenciesCV2)
val Activity.cardInfoUrgenciesEmptyState: View? get() = findViewById(R.id.cardInfoUrgenciesEmptyState)
val Activity.cardInfoUrgenciesInfoButtonLayout: View? get() = findViewById(R.id.cardInfoUrgenciesInfoButtonLayout)
val Activity.cardInfoUrgenciesInfoButton: View get() = findViewById<View>(R.id.cardInfoUrgenciesInfoButton)!!
val Activity.cardInfoUrgenciesDiscipline2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesDiscipline2)!!
val Activity.cardInfoUrgenciesPatientsNumber2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesPatientsNumber2)!!
val Activity.cardInfoUrgenciesRefreshTime2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesRefreshTime2)!!
val Activity.cardInfoUrgenciesHoursNumber2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesHoursNumber2)!!
val Activity.cardInfoUrgenciesHoursUnit2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesHoursUnit2)!!
val Activity.cardInfoUrgenciesMinutesNumber2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesMinutesNumber2)!!
val Activity.cardInfoUrgenciesMinutesUnit2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesMinutesUnit2)!!
val Activity.cardInfoUrgenciesWarning2: TextView get() = findViewById<TextView>(R.id.cardInfoUrgenciesWarning2)!!
