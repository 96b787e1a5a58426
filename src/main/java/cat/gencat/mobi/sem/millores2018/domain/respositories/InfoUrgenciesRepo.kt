/*
 * Declares how emergency information is fetched as Observables from one shared request-parameter
 * type. The hospital call emits a whole list of hospital DTOs in each emission, while the
 * primary-care call emits a single DTO. Callers get results only once they subscribe.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesHospitalDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesPrimaryDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesRequestParams

import io.reactivex.Observable

interface InfoUrgenciesRepo {

    /**
     * @param InfoUrgenciesParams: InfoUrgenciesRequestParams
     * @return List<InfoUrgenciesHospitalDto>
     */
    fun getInfoUrgenciesHospital(infoUrgenciesParams: InfoUrgenciesRequestParams): Observable<List<InfoUrgenciesHospitalDto>>

    /**
     * @param InfoUrgenciesParams: InfoUrgenciesRequestParams
     * @return InfoUrgenciesPrimaryDto
     */
    fun getInfoUrgenciesPrimary(infoUrgenciesParams: InfoUrgenciesRequestParams): Observable<InfoUrgenciesPrimaryDto>
}
