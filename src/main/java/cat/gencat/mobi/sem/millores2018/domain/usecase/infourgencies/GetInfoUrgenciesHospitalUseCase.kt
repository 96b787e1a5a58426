/*
 * Fetches the hospital entries as a list of InfoUrgenciesHospitalDto from InfoUrgenciesRepo and
 * gives them to the caller as a list of InfoUrgenciesHospitalView. performUseCase passes the
 * repository source and an anonymous GeneralSubscriber, built with the request's generalView, to
 * BaseUseCase.execute. The subscriber converts the DTO list through NewInfoUrgenciesMapper and
 * forwards the converted list to the UseCaseCallBack.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesHospitalDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.mapper.NewInfoUrgenciesMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetInfoUrgenciesHospitalUseCase(var infoUrgenciesRepo: InfoUrgenciesRepo,
                                      var infoUrgenciesMapper: NewInfoUrgenciesMapper)
    : BaseUseCase<List<InfoUrgenciesHospitalDto>, List<InfoUrgenciesHospitalView>>(){

    override fun performUseCase(baseRequestParams: BaseRequestParams,
                                useCaseCallBack: UseCaseCallBack<List<InfoUrgenciesHospitalView>>) {

        // Callers must pass InfoUrgenciesRequestParams; any other subtype throws
        // ClassCastException here.
        val params = baseRequestParams as InfoUrgenciesRequestParams

        execute(infoUrgenciesRepo.getInfoUrgenciesHospital(params),
                object : GeneralSubscriber<List<InfoUrgenciesHospitalDto>,
                        List<InfoUrgenciesHospitalView>>(params.generalView) {

                    // Receives the already mapped list and forwards it unchanged to the caller's
                    // callback.
                    override fun onSuccess(k: List<InfoUrgenciesHospitalView>) {
                        useCaseCallBack.onResult(k)
                    }

                    // The mapper converts the whole list in one call, not one element at a time.
                    override fun mapperResponseDto(t : List<InfoUrgenciesHospitalDto>) :
                            List<InfoUrgenciesHospitalView> {
                        return infoUrgenciesMapper.convertInfoUrgenciesHospitalDtoToInfoUrgenciesHospitalView(t)
                    }

                    // Always true, so every list passes validation, including an empty one.
                    override fun isValid(t: List<InfoUrgenciesHospitalDto>): Boolean {
                        return true
                    }

                })

    }

}
