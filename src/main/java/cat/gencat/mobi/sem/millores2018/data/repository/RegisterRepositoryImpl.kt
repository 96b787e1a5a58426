/*
 * Sends one registration to RestApi.doRegistre. RegisterRequest takes a list, so doRegister wraps
 * the single RegisterRequestParams in a one-element ArrayList and emits the UpdateResponseDto
 * unchanged.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.entity.registre.RegisterRequest
import cat.gencat.mobi.sem.millores2018.data.entity.registre.RegisterRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.registre.UpdateResponseDto
import cat.gencat.mobi.sem.millores2018.domain.respositories.RegisterRepository
import io.reactivex.Observable
import java.util.ArrayList

class RegisterRepositoryImpl(val registreApi: RestApi, val context: Context) : RegisterRepository {

    override fun doRegister(registerRequestParams: RegisterRequestParams): Observable<UpdateResponseDto> {
        // Each call sends exactly one entry in the request.
        val list = ArrayList<RegisterRequestParams>()
        list.add(registerRequestParams)
        return registreApi.doRegistre(RegisterRequest(list))
    }
}
