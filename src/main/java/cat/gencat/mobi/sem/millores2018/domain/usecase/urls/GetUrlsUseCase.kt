/*
 * Loads a UrlsView: performUseCase takes the UrlsRequestParams only for its generalView, fetches
 * an observable of UrlsResponseDto from UrlsRepository.getUrls with no arguments, and hands it to
 * the inherited execute with a GeneralSubscriber. UrlsMapper converts a DTO to a view, and the
 * subscriber's hooks pass views on to the caller's UseCaseCallBack.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.urls

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.urls.UrlsRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.urls.UrlsResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.UrlsView
import cat.gencat.mobi.sem.millores2018.domain.mapper.UrlsMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetUrlsUseCase(private var urlsRepository: UrlsRepository,
                     var urlsMapper: UrlsMapper) : BaseUseCase<UrlsResponseDto, UrlsView>() {

    override fun performUseCase(baseRequestParams: BaseRequestParams,
                                useCaseCallBack: UseCaseCallBack<UrlsView>) {

        // The cast throws ClassCastException for any request type other than UrlsRequestParams,
        // and nothing else from the request reaches the repository.
        val urlsRequestParams = baseRequestParams as UrlsRequestParams

        val systemsObservable = urlsRepository.getUrls()
        val generalView = urlsRequestParams.generalView

        execute(systemsObservable, object : GeneralSubscriber<UrlsResponseDto, UrlsView>(generalView) {

            // Overrides the subscriber's per-item handler, so each emitted DTO is mapped here and
            // given straight to the callback.
            override fun onNext(t: UrlsResponseDto) {
                useCaseCallBack.onResult(urlsMapper.transformDtoToView(t))
            }

            override fun onSuccess(k: UrlsView) {
                useCaseCallBack.onResult(k)
            }

            override fun mapperResponseDto(t: UrlsResponseDto): UrlsView {
                return urlsMapper.transformDtoToView(t)
            }

            override fun isValid(t: UrlsResponseDto): Boolean {
                return true
            }
        })
    }

}
