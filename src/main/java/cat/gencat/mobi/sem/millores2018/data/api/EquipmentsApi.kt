/*
 * Retrofit interface that asks for centres near a point. The caller passes the centre type,
 * latitude, longitude and radius as strings, and each is sent unchanged as a query parameter.
 */
package cat.gencat.mobi.sem.millores2018.data.api

import cat.gencat.mobi.sem.millores2018.data.entity.equipments.EquipmentsDto
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface EquipmentsApi {
    @GET("ccs/ws/public/centresCoordenades_v01_00/")
    fun getEquipments(@Query("tipusCentre") tipusCentre:String,
                      @Query("latitud") latitud:String,
                      @Query("longitud") longitud:String,
                      @Query("radi") radi:String): Observable<EquipmentsDto>


}
