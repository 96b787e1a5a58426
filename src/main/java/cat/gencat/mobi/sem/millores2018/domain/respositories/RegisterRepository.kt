/*
 * Declares the registration contract: doRegister sends the register request parameters and emits
 * an UpdateResponseDto through an Observable, so callers get the result asynchronously.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.registre.RegisterRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.registre.UpdateResponseDto

import io.reactivex.Observable

interface RegisterRepository {

    /**
     * @param RegisterRequestParams: RegisterRequestParams
     * @return UpdateResponseDto
     */
    fun doRegister(registerParams: RegisterRequestParams): Observable<UpdateResponseDto>
}
