/*
 * Retrofit interface that fetches urgency information for one provider unit code, with separate
 * endpoints for primary-care and hospital centres. The code is inserted into the URL path.
 */
package cat.gencat.mobi.sem.millores2018.data.api

import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesHospitalDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesPrimaryDto
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface InfoUrgenciesApi {

    @GET("urgencies/api/v1.0/center/bycodeup/primary/{codiUnitatProveidora}")
    fun getUrgenciesPrimary(@Path("codiUnitatProveidora")codiUnitatProveidora:String): Observable<InfoUrgenciesPrimaryDto>

    /**
     * Unlike the primary endpoint, the response here is parsed as a list of hospital entries
     * rather than a single object.
     */
    @GET("urgencies/api/v1.0/center/bycodeup/hosp/{codiUnitatProveidora}")
    fun getUrgenciesHospital(@Path("codiUnitatProveidora")codiUnitatProveidora:String): Observable<List<InfoUrgenciesHospitalDto>>

}
