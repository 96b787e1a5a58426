/*
 * Gets UrlsResponseDto from RestApi.getObtenirUrls and returns its Observable as it is, with no
 * caching, mapping or use of context.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.entity.urls.UrlsResponseDto
import cat.gencat.mobi.sem.millores2018.domain.respositories.UrlsRepository
import io.reactivex.Observable

class UrlsRepositoryImpl (private val restApi: RestApi, val context: Context): UrlsRepository {

    override fun getUrls(): Observable<UrlsResponseDto> {
        return restApi.getObtenirUrls()
    }
}
