/*
 * Fetches a single InfoUrgenciesPrimaryDto from InfoUrgenciesRepo and delivers it as an
 * InfoUrgenciesPrimaryView. performUseCase gives the repository source and an anonymous
 * GeneralSubscriber to BaseUseCase.execute. The subscriber is built with the request's
 * generalView. It converts the DTO through NewInfoUrgenciesMapper and forwards the result to the
 * caller's UseCaseCallBack.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesPrimaryDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import cat.gencat.mobi.sem.millores2018.domain.mapper.NewInfoUrgenciesMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetInfoUrgenciesPrimaryUseCase(var infoUrgenciesRepo: InfoUrgenciesRepo,
                                     var infoUrgenciesMapper: NewInfoUrgenciesMapper)
    : BaseUseCase<InfoUrgenciesPrimaryDto, InfoUrgenciesPrimaryView>(){

    override fun performUseCase(baseRequestParams: BaseRequestParams,
                                useCaseCallBack: UseCaseCallBack<InfoUrgenciesPrimaryView>) {

        // Callers must pass InfoUrgenciesRequestParams; any other subtype throws
        // ClassCastException here.
        val params = baseRequestParams as InfoUrgenciesRequestParams

        execute(infoUrgenciesRepo.getInfoUrgenciesPrimary(params),
                object : GeneralSubscriber<InfoUrgenciesPrimaryDto,
                        InfoUrgenciesPrimaryView>(params.generalView) {

                    // Forwards the already mapped view to the callback unchanged.
                    override fun onSuccess(k: InfoUrgenciesPrimaryView) {
                        useCaseCallBack.onResult(k)
                    }

                    override fun mapperResponseDto(t : InfoUrgenciesPrimaryDto) :
                            InfoUrgenciesPrimaryView {
                        return infoUrgenciesMapper.convertInfoUrgenciesPrimaryDtoToInfoUrgenciesPrimaryView(t)
                    }

                    // Always true, so every DTO received is passed on to mapping.
                    override fun isValid(t: InfoUrgenciesPrimaryDto): Boolean {
                        return true
                    }
                })

    }

}
