/*
 * Fetches FAQ data from FaqsRepository and turns each FaqsResponseDto into a FaqsView with
 * FaqsMapper. Both methods hand a repository source and an anonymous GeneralSubscriber to
 * BaseUseCase.execute, which runs the fetch. The subscriber is built with the request's
 * generalView. The overridden performUseCase reads from getFaqs and sends mapped views to the
 * caller's UseCaseCallBack. The one-argument overload reads from getApiFaqs and takes no callback.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.faqs

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResquestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqsView
import cat.gencat.mobi.sem.millores2018.domain.mapper.FaqsMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.FaqsRepository
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetFaqsUseCase(private val faqsRepository: FaqsRepository, var faqsMapper: FaqsMapper) : BaseUseCase<FaqsResponseDto, FaqsView>() {


    override fun performUseCase(baseRequestParams: BaseRequestParams,useCaseCallBack: UseCaseCallBack<FaqsView>) {
        // Unchecked downcast: any other BaseRequestParams subtype throws ClassCastException before
        // the repository is called.
        val params = baseRequestParams as FaqsResquestParams

        execute(faqsRepository.getFaqs(params)
            , object : GeneralSubscriber<FaqsResponseDto, FaqsView>(params.generalView) {
            override fun onSuccess(k: FaqsView) {
                useCaseCallBack.onResult(k)
            }

            override fun mapperResponseDto(t: FaqsResponseDto): FaqsView {
                return faqsMapper.transformDtoToView(t)
            }

            // Maps each emitted DTO here and passes it straight to the callback, instead of
            // leaving onNext to the superclass.
            override fun onNext(t: FaqsResponseDto) {
                useCaseCallBack.onResult(faqsMapper.transformDtoToView(t))
            }

            // Always true, so every response is accepted whatever its content.
            override fun isValid(t: FaqsResponseDto): Boolean {
                return true
            }
        })
    }


    /**
     * Overload with no callback that reads from getApiFaqs rather than getFaqs; it returns nothing
     * to the caller.
     */
    fun performUseCase(baseRequestParams: BaseRequestParams) {
        val params = baseRequestParams as FaqsResquestParams
        execute(faqsRepository.getApiFaqs(params)
                , object : GeneralSubscriber<FaqsResponseDto, FaqsView>(params.generalView) {
            override fun onSuccess(k: FaqsView) {
            }

            override fun mapperResponseDto(t: FaqsResponseDto): FaqsView {
                return faqsMapper.transformDtoToView(t)
            }

            override fun onNext(t: FaqsResponseDto) {

            }

            override fun isValid(t: FaqsResponseDto): Boolean {
                return true
            }
        })
    }

}
