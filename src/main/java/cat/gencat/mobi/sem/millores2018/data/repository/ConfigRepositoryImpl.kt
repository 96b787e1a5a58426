/*
 * Provides ConfigDto by returning the Observable from RestApi.getObtenirVersio as it is, with no
 * mapping, caching or use of context in between.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.entity.config.ConfigDto
import cat.gencat.mobi.sem.millores2018.domain.respositories.ConfigRepository
import io.reactivex.Observable

class ConfigRepositoryImpl(private val restApi: RestApi,val context: Context): ConfigRepository {

    override fun getConfig(): Observable<ConfigDto> {
        return restApi.getObtenirVersio()
    }
}
