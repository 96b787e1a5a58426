/*
 * Runs a registration through the repository: performUseCase narrows the generic request
 * parameters to RegisterRequestParams, asks RegisterRepository.doRegister for an observable of
 * UpdateResponseDto, and passes it to the inherited execute together with a GeneralSubscriber
 * built on the request's generalView. The subscriber's hooks turn a DTO into a RegisterView
 * through RegisterMapper and forward a finished view to the caller's UseCaseCallBack.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.register

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.registre.RegisterRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.registre.UpdateResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.RegisterView
import cat.gencat.mobi.sem.millores2018.domain.mapper.RegisterMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.RegisterRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class DoRegisterUseCase(var registerRepository: RegisterRepository,
                        var registerMapper: RegisterMapper) : BaseUseCase<UpdateResponseDto, RegisterView>() {

    override fun performUseCase(baseRequestParams: BaseRequestParams,
                                useCaseCallBack: UseCaseCallBack<RegisterView>) {

        // Callers must pass RegisterRequestParams; any other BaseRequestParams subtype makes this
        // cast throw ClassCastException before the repository is called.
        val registerRequestParams = baseRequestParams as RegisterRequestParams

        val systemsObservable = registerRepository.doRegister(registerRequestParams)
        val generalView = registerRequestParams.generalView

        execute(systemsObservable, object : GeneralSubscriber<UpdateResponseDto, RegisterView>(generalView) {
            override fun mapperResponseDto(t: UpdateResponseDto): RegisterView {
                return registerMapper.transformDtoToView(t)
            }

            override fun onSuccess(k: RegisterView) {
                useCaseCallBack.onResult(k)
            }

            // Accepts every response, so no UpdateResponseDto is turned away by this check.
            override fun isValid(t: UpdateResponseDto): Boolean {
                return true
            }
        })
    }

}
