/*
 * Declares the video call operations as Observables: obtaining a room, leaving it and checking for
 * a video call notification. Each operation has its own request and response types.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResponseDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.CheckVideoCallNotificationResquestParams
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaDto
import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaRequestParams

import io.reactivex.Observable

/**
 * Each method returns an Observable, so nothing runs until it is subscribed to. That can be done
 * through BaseUseCase.execute, which subscribes on a new thread and delivers results on the
 * Android main thread.
 */
interface VideoCallRepository {

    /**
     * @param ObtenirSalaRequestParams
     * @return ObtenirSalaDto
     */
    fun obtenirSala(obtenirSalaRequestParams: ObtenirSalaRequestParams): Observable<ObtenirSalaDto>

    /**
     * @param AbandonaRequestParams
     * @return AbandonaDto
     */
    fun abandona(obtenirSalaRequestParams: AbandonaRequestParams): Observable<AbandonaDto>

    /**
     * @param CheckVideoCallNotificationResquestParams
     * @return CheckVideoCallNotificationResponseDto
     */
    fun checkVideoCallNotification(checkVideoCallNotificationParams: CheckVideoCallNotificationResquestParams): Observable<CheckVideoCallNotificationResponseDto>
}
