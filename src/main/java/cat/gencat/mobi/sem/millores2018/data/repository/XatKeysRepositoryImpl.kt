/*
 * Supplies chat keys by passing the RestApi Observable straight through, with no caching or
 * mapping here.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context

import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.entity.xatkeys.XatKeysResponseDto
import cat.gencat.mobi.sem.millores2018.domain.respositories.XatKeysRepository

import io.reactivex.Observable

class XatKeysRepositoryImpl (
        private val restApi: RestApi,
        val context: Context
) : XatKeysRepository {

    /**
     * Each subscription issues a fresh request, because the Retrofit-backed Observable is cold.
     */
    override fun getXatKeys(): Observable<XatKeysResponseDto> = restApi.getXatKeys()

}
