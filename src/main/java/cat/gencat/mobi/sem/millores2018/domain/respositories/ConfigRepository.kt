package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.config.ConfigDto

import io.reactivex.Observable

/**
 * Source of the app configuration; callers receive it by subscribing to the returned Observable.
 */
interface ConfigRepository {

    //Obtenim la configuració a traves de la funció getConfig
    fun getConfig(): Observable<ConfigDto>
}
