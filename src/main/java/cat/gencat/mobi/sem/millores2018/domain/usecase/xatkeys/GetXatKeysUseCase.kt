/*
 * Fetches the chat keys from the repository and hands them, mapped to an XatKeysView, to the
 * caller's callback. performUseCase takes the repository's observable and passes it to
 * BaseUseCase.execute with a GeneralSubscriber bound to the request's general view. The
 * subscriber's overrides decide how each emitted DTO is validated, mapped and reported back.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.xatkeys

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.xatkeys.XatKeysRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.xatkeys.XatKeysResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.XatKeysView
import cat.gencat.mobi.sem.millores2018.domain.mapper.XatKeysMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetXatKeysUseCase(private var xatKeysRepository: XatKeysRepository,
                        var xatKeysMapper: XatKeysMapper) : BaseUseCase<XatKeysResponseDto, XatKeysView>() {


    override fun performUseCase(baseRequestParams: BaseRequestParams, useCaseCallBack: UseCaseCallBack<XatKeysView>) {

        // The cast throws ClassCastException if any other BaseRequestParams subtype is passed in.
        val params = baseRequestParams as XatKeysRequestParams
        val observable = xatKeysRepository.getXatKeys()

        execute(observable, object : GeneralSubscriber<XatKeysResponseDto, XatKeysView>(params.generalView) {

            override fun onSuccess(response: XatKeysView) {
                useCaseCallBack.onResult(response)
            }

            override fun mapperResponseDto(result: XatKeysResponseDto): XatKeysView? {
                return xatKeysMapper.transformDtoToView(result)
            }

            override fun isValid(response: XatKeysResponseDto): Boolean {
                // Accepts every response, so this check never rejects one.
                return true
            }

            // Each emitted DTO is mapped and sent to the callback right here.
            override fun onNext(response: XatKeysResponseDto) {
                useCaseCallBack.onResult(xatKeysMapper.transformDtoToView(response))
            }

        })
    }
}
