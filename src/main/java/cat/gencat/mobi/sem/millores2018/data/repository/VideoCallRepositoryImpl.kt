/*
 * Forwards video-call requests from the domain layer to the REST API and returns each RestApi
 * Observable unchanged. Threading, retries and error handling are therefore left to whoever
 * subscribes.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context

import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResquestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaRequestParams
import cat.gencat.mobi.sem.millores2018.domain.respositories.VideoCallRepository

import io.reactivex.Observable

class VideoCallRepositoryImpl (
    private val restApi: RestApi,
    val context: Context
) : VideoCallRepository {

    /**
     * Only the call id is taken from the params object, and no other field of it is sent.
     */
    override fun obtenirSala(obtenirSalaRequestParams: ObtenirSalaRequestParams):
            Observable<ObtenirSalaDto> = restApi.obtenirSala(obtenirSalaRequestParams.idVideoCall)

    override fun abandona(abandonaRequestParams: AbandonaRequestParams):
            Observable<AbandonaDto> = restApi.abandona(abandonaRequestParams.idVideoCall)

    /**
     * Unlike the two calls above, this one hands the whole params object to RestApi rather than
     * just an id.
     */
    override fun checkVideoCallNotification(checkVideoCallNotificationResquestParams: CheckVideoCallNotificationResquestParams):
            Observable<CheckVideoCallNotificationResponseDto> = restApi.checkVideoCallNotification(checkVideoCallNotificationResquestParams)

}
