/*
 * Stand-in for the output of the removed kotlin-android-extensions plugin for the layout
 * fragment_map: an extension property per view that the fragment uses, finding the view by its id
 * in the fragment's view. Views that the code only passes on as View? are nullable (null without a
 * fragment view), as the plugin's were.
 */
package kotlinx.android.synthetic.main.fragment_map

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.presentation.component.SEMFooter

/**
 * requireView() throws IllegalStateException while the fragment has no view (before onCreateView
 * or after onDestroyView), where the plugin's property gave null. A missing id throws
 * NullPointerException through !!. No view cache is kept, so each read searches the view tree
 * again.
 */
val Fragment.tv_error: View get() = requireView().findViewById<View>(R.id.tv_error)!!
val Fragment.search_icon: View get() = requireView().findViewById<View>(R.id.search_icon)!!
val Fragment.searchHereButton: View get() = requireView().findViewById<View>(R.id.searchHereButton)!!
val Fragment.FABFilter: View get() = requireView().findViewById<View>(R.id.FABFilter)!!
val Fragment.FABMyLocation: View get() = requireView().findViewById<View>(R.id.FABMyLocation)!!
val Fragment.textViewFabButtonNumber: TextView get() = requireView().findViewById<TextView>(R.id.textViewFabButtonNumber)!!
val Fragment.mapFABs: View? get() = view?.findViewById(R.id.mapFABs)
val Fragment.mapRV: View? get() = view?.findViewById(R.id.mapRV)
val Fragment.equipmentMapRV: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.equipmentMapRV)!!
val Fragment.relativeProgressBarLoading: View? get() = view?.findViewById(R.id.relativeProgressBarLoading)
val Fragment.equipmentCard: View get() = requireView().findViewById<View>(R.id.equipmentCard)!!
val Fragment.eqCardHeaderTitle: TextView get() = requireView().findViewById<TextView>(R.id.eqCardHeaderTitle)!!
val Fragment.eqCardLocation: TextView get() = requireView().findViewById<TextView>(R.id.eqCardLocation)!!
val Fragment.eqCardHeaderDistance: TextView get() = requireView().findViewById<TextView>(R.id.eqCardHeaderDistance)!!
val Fragment.eqCardHeaderIV: ImageView get() = requireView().findViewById<ImageView>(R.id.eqCardHeaderIV)!!
val Fragment.cardSchedule: TextView get() = requireView().findViewById<TextView>(R.id.cardSchedule)!!
val Fragment.llSchedule: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.llSchedule)!!
val Fragment.infoUrgenciesCardFooter: SEMFooter get() = requireView().findViewById<SEMFooter>(R.id.infoUrgenciesCardFooter)!!
val Fragment.emptyStateButton: View get() = requireView().findViewById<View>(R.id.emptyStateButton)!!
val Fragment.emptyStateMessage: TextView get() = requireView().findViewById<TextView>(R.id.emptyStateMessage)!!
val Fragment.eqCardUrgencies: View? get() = view?.findViewById(R.id.eqCardUrgencies)
val Fragment.cardInfoUrgenciesCV2: View? get() = view?.findViewById(R.id.cardInfoUrgenciesCV2)
val Fragment.cardInfoUrgenciesEmptyState: View? get() = view?.findViewById(R.id.cardInfoUrgenciesEmptyState)
val Fragment.cardInfoUrgenciesInfoButtonLayout: View get() = requireView().findViewById<View>(R.id.cardInfoUrgenciesInfoButtonLayout)!!
val Fragment.cardInfoUrgenciesDiscipline2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesDiscipline2)!!
val Fragment.cardInfoUrgenciesPatientsNumber2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesPatientsNumber2)!!
val Fragment.cardInfoUrgenciesRefreshTime2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesRefreshTime2)!!
val Fragment.cardInfoUrgenciesHoursNumber2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesHoursNumber2)!!
val Fragment.cardInfoUrgenciesHoursUnit2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesHoursUnit2)!!
val Fragment.cardInfoUrgenciesMinutesNumber2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesMinutesNumber2)!!
val Fragment.cardInfoUrgenciesMinutesUnit2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesMinutesUnit2)!!
val Fragment.cardInfoUrgenciesWarning2: TextView get() = requireView().findViewById<TextView>(R.id.cardInfoUrgenciesWarning2)!!
