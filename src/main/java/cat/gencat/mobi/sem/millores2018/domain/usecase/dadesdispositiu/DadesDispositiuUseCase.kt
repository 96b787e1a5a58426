/*
 * Sends the device's data through the repository and, when the mapped reply reports "OK", writes
 * the request's device id into the given profile's airShipToken. performUseCase casts the generic
 * params and gets an observable from DadesDispositiuRepository. It hands that observable to
 * execute together with an anonymous GeneralSubscriber whose mapping goes through
 * DadesDispositiuMapper. execute runs the request on a new thread, delivers results on the Android
 * main thread, and tracks the subscriber in a CompositeDisposable until the stream ends.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.dadesdispositiu

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.DadesDispositiuView
import cat.gencat.mobi.sem.millores2018.domain.mapper.DadesDispositiuMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.DadesDispositiuRepository
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber
import cat.gencat.mobi.sem.model.entity.profile.Profile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DadesDispositiuUseCase(var dadesDispositiuRepository: DadesDispositiuRepository, var dadesDispositiuMapper: DadesDispositiuMapper) {

    /**
     * Holds each live subscriber passed to execute; doFinally removes it again once its stream
     * completes, fails or is disposed.
     */
    private val disposables = CompositeDisposable()

    private fun execute(observable: Observable<DadesDispositiuResponseDto>, subscriber: GeneralSubscriber<DadesDispositiuResponseDto, DadesDispositiuView>): Observable<DadesDispositiuResponseDto> {
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposables.delete(subscriber) }
                .subscribeWith(subscriber)
        // The subscriber is itself a Disposable, so keeping it here lets the pending request be
        // tracked while it runs.
        disposables.add(subscriber)
        return observable
    }


    fun performUseCase(baseRequestParams: BaseRequestParams,profile: Profile) {
        // Throws ClassCastException if the caller passes any other BaseRequestParams subtype.
        val dadesDispositiuRequestParams = baseRequestParams as DadesDispositiuRequestParams

        val observable = dadesDispositiuRepository.enviarDadesDispositiu(dadesDispositiuRequestParams)
        execute(observable, object : GeneralSubscriber<DadesDispositiuResponseDto, DadesDispositiuView>(dadesDispositiuRequestParams.generalView) {
            // Every response is accepted here, so the only check on the reply is the result test
            // in onSuccess.
            override fun isValid(t: DadesDispositiuResponseDto) = true
            override fun mapperResponseDto(t: DadesDispositiuResponseDto) = dadesDispositiuMapper.transformDtoToView(t)
            override fun onSuccess(k: DadesDispositiuView) {
                // Only a confirmed registration stores the device id on the profile
                if (k.resultat == "OK") {
                    profile.airShipToken = dadesDispositiuRequestParams.deviceid
                }

            }
        })

    }

}
