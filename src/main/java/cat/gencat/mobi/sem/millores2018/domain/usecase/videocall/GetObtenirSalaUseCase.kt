/*
 * Requests ObtenirSalaDto from VideoCallRepository.obtenirSala using the caller's
 * ObtenirSalaRequestParams, and passes the observable to the inherited execute with a
 * GeneralSubscriber bound to the request's generalView. ObterniSalaMapper turns the DTO into an
 * ObtenirSalaView in the mapping hook, and onSuccess hands a view to the caller's UseCaseCallBack.
 * The mapper is a public var, so it can be replaced after construction, while the repository stays
 * private.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.videocall

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.ObtenirSalaView
import cat.gencat.mobi.sem.millores2018.domain.mapper.ObterniSalaMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetObtenirSalaUseCase(
    private var videoCallRepository: VideoCallRepository,
    var obterniSalaMapper: ObterniSalaMapper
) : BaseUseCase<ObtenirSalaDto, ObtenirSalaView>() {

    override fun performUseCase(
        baseRequestParams: BaseRequestParams,
        useCaseCallBack: UseCaseCallBack<ObtenirSalaView>
    ) {
        // ObtenirSalaRequestParams is required; passing another BaseRequestParams subtype throws
        // ClassCastException here.
        val obtenirSalaRequestParams = baseRequestParams as ObtenirSalaRequestParams
        val systemsObservable = videoCallRepository.obtenirSala(obtenirSalaRequestParams)
        val generalView = obtenirSalaRequestParams.generalView

        execute(
            systemsObservable,
            object : GeneralSubscriber<ObtenirSalaDto, ObtenirSalaView>(generalView) {
                override fun mapperResponseDto(t: ObtenirSalaDto): ObtenirSalaView {
                    return obterniSalaMapper.transformDtoToView(t)
                }

                override fun onSuccess(k: ObtenirSalaView) {
                    useCaseCallBack.onResult(k)
                }

                // Every ObtenirSalaDto passes this validation.
                override fun isValid(t: ObtenirSalaDto): Boolean {
                    return true
                }
            })
    }
}
