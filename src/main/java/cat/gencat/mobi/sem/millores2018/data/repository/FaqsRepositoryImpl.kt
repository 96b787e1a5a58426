/*
 * Serves FAQs from FaqsDAO, and getApiFaqs refreshes that store. It requests FAQs from RestApi in
 * the device's default language, saves the response in the DAO and emits it, so later getFaqs
 * calls return that stored copy.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDAO
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResquestParams
import cat.gencat.mobi.sem.millores2018.domain.respositories.FaqsRepository
import io.reactivex.Observable
import java.util.Locale

class FaqsRepositoryImpl(private val restApi: RestApi, val context: Context, val faqsDAO: FaqsDAO) : FaqsRepository {

    override fun getFaqs(faqsResquestParams: FaqsResquestParams): Observable<FaqsResponseDto> {
        // The DAO is read when this method is called, not on subscription.
        return Observable.just(faqsDAO.getFaqs())
    }

    override fun getApiFaqs(faqsResquestParams: FaqsResquestParams): Observable<FaqsResponseDto> {
        return restApi.getFaqs(Locale.getDefault().language).map {
            faqsDAO.saveFaqs(it)
            it
        }
    }
}
