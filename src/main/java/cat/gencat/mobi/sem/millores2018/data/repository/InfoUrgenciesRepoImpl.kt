/*
 * Fetches InfoUrgencies data from InfoUrgenciesApi for one codiUnitatProveidora. The hospital call
 * emits a list of InfoUrgenciesHospitalDto and the primary call emits a single
 * InfoUrgenciesPrimaryDto. Both return the Observable from the API unchanged, with no caching or
 * mapping.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.api.InfoUrgenciesApi
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesHospitalDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesPrimaryDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesRequestParams
import cat.gencat.mobi.sem.millores2018.domain.respositories.InfoUrgenciesRepo
import io.reactivex.Observable

class InfoUrgenciesRepoImpl(
                            val infoUrgenciesApi: InfoUrgenciesApi,
                            val context: Context) : InfoUrgenciesRepo {

    override fun getInfoUrgenciesHospital(infoUrgenciesRequestParams: InfoUrgenciesRequestParams): Observable<List<InfoUrgenciesHospitalDto>> {
        // Only codiUnitatProveidora is read from the params object; no other field affects either
        // request.
        return infoUrgenciesApi.getUrgenciesHospital(infoUrgenciesRequestParams.codiUnitatProveidora)
    }

    override fun getInfoUrgenciesPrimary(infoUrgenciesRequestParams: InfoUrgenciesRequestParams): Observable<InfoUrgenciesPrimaryDto> {
        return infoUrgenciesApi.getUrgenciesPrimary(infoUrgenciesRequestParams.codiUnitatProveidora)
    }
}
