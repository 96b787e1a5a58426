/*
 * Turns the screen's requests into use-case calls and returns their results to the view. Each
 * request wraps the unit code in InfoUrgenciesRequestParams with its own GeneralView. That
 * GeneralView sends all three error kinds (result, malformed call, no connection) to one error
 * method for that source. A success callback passes the data through unchanged. unSubscribe stops
 * both use cases together.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies

import android.content.Context

import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesRequestParams
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class InfoUrgenciesPresenter(var view: InfoUrgenciesMVP.View,
                             var getInfoUrgenciesPrimaryUseCase: GetInfoUrgenciesPrimaryUseCase,
                             var getInfoUrgenciesHospitalUseCase: GetInfoUrgenciesHospitalUseCase,
                             val context: Context) : InfoUrgenciesMVP.Presenter {

    override fun getInfoUrgenciesHospital(codiUnitatProveidora: String) {
        // The list from the use case goes to the view as-is, with no filtering or mapping here.
        val callback: UseCaseCallBack<List<InfoUrgenciesHospitalView>> = UseCaseCallBack { view.onReceiveInfoUrgenciesHospital(it) }
        // An anonymous GeneralView is passed instead of the screen itself. This sends errors to
        // the hospital-specific callback rather than to the screen's generic GeneralView handlers.
        getInfoUrgenciesHospitalUseCase.performUseCase(InfoUrgenciesRequestParams(object : GeneralView {
            override fun onResultError(errorType: ErrorType) {
                view.onReceiveInfoUrgenciesHospitalError(errorType)
            }

            override fun onMalFormattedCall(errorType: ErrorType) {
                view.onReceiveInfoUrgenciesHospitalError(errorType)
            }

            override fun noConnectionError(errorType: ErrorType) {
                view.onReceiveInfoUrgenciesHospitalError(errorType)
            }
        }, codiUnitatProveidora), callback)
    }

    override fun getInfoUrgenciesPrimary(codiUnitatProveidora: String) {
        val callback: UseCaseCallBack<InfoUrgenciesPrimaryView> = UseCaseCallBack { view.onReceiveInfoUrgenciesPrimary(it) }
        // The same pattern as the hospital request, except that every primary-care error kind goes
        // to onReceiveInfoUrgenciesCACError.
        getInfoUrgenciesPrimaryUseCase.performUseCase(InfoUrgenciesRequestParams(object : GeneralView {
            override fun onResultError(errorType: ErrorType) {
                view.onReceiveInfoUrgenciesCACError(errorType)
            }

            override fun onMalFormattedCall(errorType: ErrorType) {
                view.onReceiveInfoUrgenciesCACError(errorType)
            }

            override fun noConnectionError(errorType: ErrorType) {
                view.onReceiveInfoUrgenciesCACError(errorType)
            }
        }, codiUnitatProveidora), callback)
    }

    /**
     * Both use cases are unsubscribed whichever request was started, so one call covers the whole
     * screen.
     */
    override fun unSubscribe() {
        getInfoUrgenciesPrimaryUseCase.unSubscribe()
        getInfoUrgenciesHospitalUseCase.unSubscribe()
    }
}
