/*
 * Runs repository Observables for use cases. Every execute overload subscribes on a new thread,
 * delivers on the Android main thread and records the subscription in one shared
 * CompositeDisposable. Subclasses implement performUseCase to build the call and choose an
 * overload, and unSubscribe disposes every recorded subscription at once.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class BaseUseCase<T, K> {
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Errors are only printed and never reach the consumer. The returned value is the unscheduled
     * source, so subscribing to it starts a second, independent run.
     */
    fun execute(observable: Observable<T>, consumer: Consumer<T>): Observable<T> {
        val disposable = observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Consumer<Throwable> { it.printStackTrace() })
        disposables.add(disposable)
        return observable
    }

    fun execute(observable: Observable<T>, disposableObserver: GeneralSubscriber<T, K>): Observable<T> {
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        disposables.add(disposableObserver)
        return observable
    }
    fun execute(view : GeneralView, observable: Observable<T>, disposableObserver: GeneralSubscriber<T, K>): Observable<T> {
        // The view is set before subscribing, so it is in place before any event can arrive.
        disposableObserver.setView(view)
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver)
        disposables.add(disposableObserver)
        return observable
    }

    private var subscribed: Boolean = true

    fun unSubscribe() {
        // clear disposes every tracked subscription but leaves the composite usable, so execute
        // can still be called afterwards.
        disposables.clear()
        subscribed = false
    }

    abstract fun performUseCase(baseRequestParams: BaseRequestParams, useCaseCallBack: UseCaseCallBack<K>)
}
