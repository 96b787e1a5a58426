/*
 * Declares the contract for sending device data. Its one call takes the request parameters and
 * returns an Observable that emits the response DTO.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuResponseDto

import io.reactivex.Observable

interface DadesDispositiuRepository {
    fun enviarDadesDispositiu(dadesDispositiuRequestParams: DadesDispositiuRequestParams): Observable<DadesDispositiuResponseDto>
}
