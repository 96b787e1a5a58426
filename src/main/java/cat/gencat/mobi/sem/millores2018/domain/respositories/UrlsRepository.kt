/*
 * Declares a fetch of the URLs response, with no parameters, returned as an Observable.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.urls.UrlsResponseDto

import io.reactivex.Observable

interface UrlsRepository {

    fun getUrls(): Observable<UrlsResponseDto>
}
