/*
 * Declares a fetch of the chat keys response, with no parameters, delivered through an Observable.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.xatkeys.XatKeysResponseDto

import io.reactivex.Observable

interface XatKeysRepository {

    /**
     * @return XatKeysResponseDto
     */
    fun getXatKeys(): Observable<XatKeysResponseDto>
}
