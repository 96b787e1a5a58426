/*
 * Declares two ways to fetch FAQs, getFaqs and getApiFaqs. Both take the same request parameters
 * and emit the same response DTO type through an Observable.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResquestParams

import io.reactivex.Observable

interface FaqsRepository {

    /**
     * @param FaqsParams
     * @return FaqsResponseDto
     */
    fun getFaqs(faqsParams: FaqsResquestParams): Observable<FaqsResponseDto>

    /**
     * @param FaqsParams
     * @return FaqsResponseDto
     */
    fun getApiFaqs(faqsParams: FaqsResquestParams): Observable<FaqsResponseDto>
}
