/*
 * Polls for a video call room and lets the user leave the queue, sharing the call and room ids
 * through the BaseApplication instance. obtenirSala sends the stored call id to the room use case.
 * On the reply it either clears the call id and reports a timeout, stores the room id and reports
 * success, or asks the view to wait for the given refresh time. abandona clears both stored ids
 * before its request, so the call is dropped locally whatever the server answers. unSubscribe
 * cancels both use cases.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall.ui

import android.content.Context

import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaRequestParams
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.AbandonaView
import cat.gencat.mobi.sem.millores2018.domain.entity.ObtenirSalaView
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetAbandonaUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.videocall.GetObtenirSalaUseCase
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class WaitingVideoCallFragmentPresenterImpl(var view: WaitingVideoCallFragmentView,
                                            var getObtenirSalaUseCase: GetObtenirSalaUseCase,
                                            var getAbandonaUseCase: GetAbandonaUseCase,
                                            val context: Context) : WaitingVideoCallFragmentPresenter {

    /**
     * Call id read from the application at the start of each request and sent with it.
     */
    private var videoCallId: Int = 0

    override fun obtenirSala() {
        videoCallId = (context.applicationContext as BaseApplication).videoCallId
        getObtenirSalaUseCase.performUseCase(ObtenirSalaRequestParams(object : GeneralView {
            override fun onResultError(errorType: ErrorType) {
                // Any error counts as not ready yet, so the view waits a fixed 30 instead of a
                // server value.
                view.onObtenirSalaWaiting(30)
            }
            override fun onMalFormattedCall(errorType: ErrorType) {
                view.onObtenirSalaWaiting(30)
            }
            override fun noConnectionError(errorType: ErrorType) {
                view.onObtenirSalaWaiting(30)
            }
        }, videoCallId),
            UseCaseCallBack { salaView: ObtenirSalaView ->
                if(salaView.abanonda == "Y"){
                    (context.applicationContext as BaseApplication).videoCallId = -1
                    view.onObtenirSalaTimeOut()
                }else{
                    // A room is ready only when idSala is non-null, not "0" and abanonda is "N";
                    // for example idSala "0" with "N" falls through to waiting tempsRefresc.
                    if (salaView.idSala != null && salaView.idSala != "0" && salaView.abanonda == "N") {
                        (context.applicationContext as BaseApplication).videoRoomId = salaView.idSala
                        view.onObtenirSala()
                    }else{
                        view.onObtenirSalaWaiting(salaView.tempsRefresc)
                    }
                }
            })
    }

    override fun abandona() {
        // The id is read before being reset to -1, so the request still names the call being left.
        videoCallId = (context.applicationContext as BaseApplication).videoCallId
        (context.applicationContext as BaseApplication).videoCallId = -1
        (context.applicationContext as BaseApplication).videoRoomId = null
        getAbandonaUseCase.performUseCase(AbandonaRequestParams(object : GeneralView {
            override fun onResultError(errorType: ErrorType) {
                view.onAbandonaError()
            }
            override fun onMalFormattedCall(errorType: ErrorType) {
                view.onAbandonaError()
            }
            override fun noConnectionError(errorType: ErrorType) {
                view.onAbandonaError()
            }
        }, videoCallId),
            UseCaseCallBack { abandonaView: AbandonaView ->
                if (abandonaView.resultat == "OK") {
                    view.onAbandonaResult()
                } else {
                    view.onAbandonaError()
                }
            })
    }

    override fun unSubscribe() {
        getAbandonaUseCase.unSubscribe()
        getObtenirSalaUseCase.unSubscribe()
    }

}
