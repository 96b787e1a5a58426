/*
 * Runs the video call notification check through VideoCallRepository: performUseCase narrows the
 * parameters to CheckVideoCallNotificationResquestParams, passes them to
 * checkVideoCallNotification, and hands the resulting observable to the inherited execute with a
 * GeneralSubscriber tied to the request's generalView. The subscriber's mapping hook builds a
 * CheckVideoCallNotificationView, and onSuccess forwards a view to the caller's UseCaseCallBack.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.videocall

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResquestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.CheckVideoCallNotificationView
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class CheckVideoCallNotificationUseCase(
    private var videoCallRepository: VideoCallRepository) : BaseUseCase<CheckVideoCallNotificationResponseDto, CheckVideoCallNotificationView>() {

    override fun performUseCase(baseRequestParams: BaseRequestParams,
                                useCaseCallBack: UseCaseCallBack<CheckVideoCallNotificationView>) {

        // Requires CheckVideoCallNotificationResquestParams; any other subtype makes this cast
        // throw ClassCastException.
        val checkVideoCallNotificationResquestParams = baseRequestParams as CheckVideoCallNotificationResquestParams

        val systemsObservable = videoCallRepository.checkVideoCallNotification(checkVideoCallNotificationResquestParams)
        val generalView = checkVideoCallNotificationResquestParams.generalView

        execute(systemsObservable, object : GeneralSubscriber<CheckVideoCallNotificationResponseDto, CheckVideoCallNotificationView>(generalView) {
            // The view is built from a fixed constructor argument and no field of the DTO is read,
            // so every response maps to the same view.
            override fun mapperResponseDto(t: CheckVideoCallNotificationResponseDto): CheckVideoCallNotificationView {
                return CheckVideoCallNotificationView("")
            }

            override fun onSuccess(k: CheckVideoCallNotificationView) {
                useCaseCallBack.onResult(k)
            }

            // Accepts every response, so none is rejected here.
            override fun isValid(t: CheckVideoCallNotificationResponseDto): Boolean {
                return true
            }
        })
    }

}
