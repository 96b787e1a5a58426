/*
 * Retrofit interface for the app's own backend, with every endpoint under the api/ path. Each
 * method returns an RxJava Observable that sends its request only when subscribed to and then
 * emits the parsed response object. The two video call methods, obtenirSala and abandona, identify
 * the call by the same integer idVideoCall query parameter. The POST methods serialize their
 * single argument as the request body, while the GET methods send either query parameters or
 * nothing.
 */
package cat.gencat.mobi.sem.millores2018.data.api

import cat.gencat.mobi.sem.millores2018.data.entity.config.ConfigDto
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuRequest
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEAsResponse
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.registre.RegisterRequest
import cat.gencat.mobi.sem.millores2018.data.entity.registre.UpdateResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.urls.UrlsResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResquestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaDto
import cat.gencat.mobi.sem.millores2018.data.entity.xatkeys.XatKeysResponseDto
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RestApi {


    /**
     * Sends idVideoCall as a query parameter and parses the reply into ObtenirSalaDto.
     */
    @GET("api/obtenirsala")
    fun obtenirSala(@Query("idVideoCall") idVideoCall:Int):Observable<ObtenirSalaDto>

    /**
     * Uses the same idVideoCall value as obtenirSala, so callers pass the id of the call they are
     * leaving.
     */
    @GET("api/abandona")
    fun abandona(@Query("idVideoCall") idVideoCall:Int):Observable<AbandonaDto>

    @GET("api/obtenirUrls")
    fun getObtenirUrls(): Observable<UrlsResponseDto>

    @GET("api/infoDea")
    fun getDEAs(): Observable<DEAsResponse>

    @GET("api/xatKeys")
    fun getXatKeys(): Observable<XatKeysResponseDto>

    /**
     * The idioma argument is passed unchanged as a query parameter.
     */
    @GET("api/faqs")
    fun getFaqs(@Query("idioma") idioma: String): Observable<FaqsResponseDto>

    @POST("api/checkVideoCallNotification")
    fun checkVideoCallNotification(@Body params: CheckVideoCallNotificationResquestParams): Observable<CheckVideoCallNotificationResponseDto>

    /**
     * The response is parsed into ConfigDto, whose only field is a nullable versio string, so
     * callers must handle a missing version.
     */
    @GET("api/obtenirVersio")
    fun getObtenirVersio(): Observable<ConfigDto>

    /**
     * The method name doRegistre differs from the endpoint path intercanviInfo, so search by
     * either one when tracing registration.
     */
    @POST("api/intercanviInfo")
    fun doRegistre(@Body request: RegisterRequest): Observable<UpdateResponseDto>

    @POST("api/enviarDadesDispositiu")
    fun enviarDadesDispositiu(@Body request: DadesDispositiuRequest): Observable<DadesDispositiuResponseDto>

}
