/*
 * Contract between the emergency-info screen and its presenter. The presenter is asked for
 * primary-care or hospital data by provider unit code. The view gets each result, or each error,
 * back through a callback kept separate per source.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies

import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralPresent
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

interface InfoUrgenciesMVP {

    interface View : GeneralView {

        fun onReceiveInfoUrgenciesPrimary(infoUrgenciesPrimaryView: InfoUrgenciesPrimaryView)
        fun onReceiveInfoUrgenciesHospital(infoUrgenciesHospitalView: List<InfoUrgenciesHospitalView>)
        fun onReceiveInfoUrgenciesHospitalError(errorType: ErrorType)
        /**
         * Receives every failure of the primary-care request; the presenter routes all three error
         * kinds here.
         */
        fun onReceiveInfoUrgenciesCACError(errorType: ErrorType)
    }

    interface Presenter : GeneralPresent {

        fun getInfoUrgenciesPrimary(codiUnitatProveidora : String)
        fun getInfoUrgenciesHospital(codiUnitatProveidora: String)
    }
}
