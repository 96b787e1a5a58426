/*
 * Calls VideoCallRepository.abandona with the request parameters and hands the resulting
 * observable of AbandonaDto to the inherited execute, together with a GeneralSubscriber built on
 * the request's generalView. The subscriber maps a DTO to an AbandonaView via AbandonaMapper and
 * forwards a view to the caller's UseCaseCallBack, so the one parameters object supplies both the
 * repository input and the view.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.videocall

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.AbandonaView
import cat.gencat.mobi.sem.millores2018.domain.mapper.AbandonaMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetAbandonaUseCase(
    private var videoCallRepository: VideoCallRepository,
    var abandonaMapper: AbandonaMapper) : BaseUseCase<AbandonaDto, AbandonaView>() {

    override fun performUseCase(baseRequestParams: BaseRequestParams,
                                useCaseCallBack: UseCaseCallBack<AbandonaView>) {

        // Only AbandonaRequestParams are accepted; another subtype fails this cast with
        // ClassCastException before any repository call.
        val abandonaRequestParams = baseRequestParams as AbandonaRequestParams

        val systemsObservable = videoCallRepository.abandona(abandonaRequestParams)
        val generalView = abandonaRequestParams.generalView

        execute(systemsObservable, object : GeneralSubscriber<AbandonaDto, AbandonaView>(generalView) {
            override fun mapperResponseDto(t: AbandonaDto): AbandonaView {
                return abandonaMapper.transformDtoToView(t)
            }

            override fun onSuccess(k: AbandonaView) {
                useCaseCallBack.onResult(k)
            }

            // No AbandonaDto is rejected, because the check passes for every value.
            override fun isValid(t: AbandonaDto): Boolean {
                return true
            }
        })
    }

}
