/*
 * Sends device data to RestApi: enviarDadesDispositiu copies telefon, deviceid and devicetype from
 * DadesDispositiuRequestParams into a new DadesDispositiuRequest and returns the Observable of
 * DadesDispositiuResponseDto unchanged.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuRequest
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuResponseDto
import cat.gencat.mobi.sem.millores2018.domain.respositories.DadesDispositiuRepository
import io.reactivex.Observable

class DadesDispositiuRepositoryImpl(val restApi: RestApi, val context: Context) : DadesDispositiuRepository {

    override fun enviarDadesDispositiu(dadesDispositiuRequestParams: DadesDispositiuRequestParams): Observable<DadesDispositiuResponseDto> {
        // The arguments are positional, so their order must match the DadesDispositiuRequest
        // constructor; no other field of the params object is sent.
        return restApi.enviarDadesDispositiu(DadesDispositiuRequest(dadesDispositiuRequestParams.telefon,
                dadesDispositiuRequestParams.deviceid, dadesDispositiuRequestParams.devicetype))
    }
}
