/*
 * Inflates the emergency-info card and fills its text views from an InfoUrgenciesHospitalView. The
 * holder looks up every view once at construction, so decorate only writes text. The patient count
 * is built here with a singular or plural label. The specialty title, refresh time and
 * waiting-time views are handed to MapUtils to fill.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralViewHolder
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils

class InfoUrgenciesHolder(var view: View) : GeneralViewHolder<BaseItem>(view) {

    var especialityTitle: TextView = view.findViewById(R.id.cardInfoUrgenciesDiscipline)
    var patientsNumber: TextView = view.findViewById(R.id.cardInfoUrgenciesPatientsNumber)
    var refreshTime: TextView = view.findViewById(R.id.cardInfoUrgenciesRefreshTime)
    var hoursNum: TextView = view.findViewById(R.id.cardInfoUrgenciesHoursNumber)
    var hoursUnit: TextView = view.findViewById(R.id.cardInfoUrgenciesHoursUnit)
    var minNum: TextView = view.findViewById(R.id.cardInfoUrgenciesMinutesNumber)
    var minUnit: TextView = view.findViewById(R.id.cardInfoUrgenciesMinutesUnit)
    var warningText: TextView = view.findViewById(R.id.cardInfoUrgenciesWarning)

    companion object {
        fun createViewHolder(group: ViewGroup?): GeneralViewHolder<BaseItem> {
            // Passing false for attachToRoot gives the card the group's layout params without
            // adding it to the group; the caller that owns the group attaches it.
            val view: View = LayoutInflater.from(group?.context).inflate(R.layout.card_info_urgencies, group, false)
            return InfoUrgenciesHolder(view)
        }
    }

    override fun decorate(item: BaseItem, position: Int) {
        // Items of any other BaseItem type change nothing, so the views keep whatever text they
        // already had.
        if (item is InfoUrgenciesHospitalView) {
            // A null especialitat leaves the title view untouched.
            item.especialitat?.let { MapUtils.getDisciplineString(it, especialityTitle) }
            // The comparison is against the exact string, so "1" gets the singular label, while
            // "3" becomes "3 " plus the plural label, and so does "01".
            if (item.pacientsEnEspera == "1") {
                patientsNumber.text = item.pacientsEnEspera + " " + patientsNumber.context.getString(R.string.patients_singular)
            } else {
                patientsNumber.text = item.pacientsEnEspera + " " + patientsNumber.context.getString(R.string.patients_plural)
            }
            MapUtils.paintDataReceiveTime(item, refreshTime)
            MapUtils.paintWaitingTime(item, hoursNum, hoursUnit, minNum, minUnit, warningText)
        }
    }
}
