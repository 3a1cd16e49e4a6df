/*
 * Every helper here reduces to one of two routines: the subscribe overloads for Single,
 * Completable and Observable, or subscribeToEvent for bus events. Both add the resulting
 * Disposable to the shared CompositeDisposable, which onDestroy disposes after the superclass has
 * run. Error handlers default to logging through Timber.
 */
package com.gartebex.ui.common.base

import com.gartebex.tracking.RxBusCommon
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import moxy.MvpPresenter
import moxy.MvpView
import timber.log.Timber

/**
 * Base for the screens' presenters: runs use-case calls on io, hands results to the main thread,
 * and keeps every subscription in one CompositeDisposable that ends with the presenter.
 * The helper names are the ones the subclasses call; each does the same few things.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    /**
     * The single container for all subscriptions; the four accessors below return this same
     * instance under different names.
     */
    val compositeDisposable = CompositeDisposable()
    val disposables get() = compositeDisposable
    fun compositeDisposable() = compositeDisposable
    fun disposables() = compositeDisposable
    fun disposable() = compositeDisposable

    /**
     * A null upstream makes the whole chain return null, so nothing is subscribed or stored.
     * Otherwise work subscribes on the io scheduler, both callbacks run on the main thread, and
     * the Disposable is returned and also kept in the composite.
     */
    fun <T> subscribe(upstream: Single<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) =
        upstream?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ onSuccess(it) }, { onError(it) })?.also { compositeDisposable.add(it) }

    /**
     * The success callback takes no value, since a Completable only signals completion.
     */
    fun subscribe(upstream: Completable?, onSuccess: () -> Unit, onError: (Throwable) -> Unit = Timber::e) =
        upstream?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ onSuccess() }, { onError(it) })?.also { compositeDisposable.add(it) }

    /**
     * For an Observable, onSuccess runs once per emitted item; the subscription lasts until the
     * stream ends or the presenter is destroyed.
     */
    fun <T> subscribe(upstream: Observable<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) =
        upstream?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ onSuccess(it) }, { onError(it) })?.also { compositeDisposable.add(it) }

    /**
     * Each helper from here to the last subscribeTo forwards unchanged to the subscribe overload
     * for its argument type, so threading, null handling and disposal are the same for all of
     * them.
     */
    fun <T> execute(operation: Single<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(operation, onSuccess, onError)
    fun execute(operation: Completable?, onSuccess: () -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(operation, onSuccess, onError)
    fun <T> execute(operation: Observable<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(operation, onSuccess, onError)
    fun <T> executeForResult(single: Single<T>?, onSuccessListener: (T) -> Unit, onErrorListener: (Throwable) -> Unit = Timber::e) = subscribe(single, onSuccessListener, onErrorListener)
    fun <T> subscribeSingle(single: Single<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(single, onSuccess, onError)
    fun subscribeCompletable(completableSingle: Completable?, onSuccess: () -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(completableSingle, onSuccess, onError)
    fun executeAction(completable: Completable?, onSuccess: () -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(completable, onSuccess, onError)
    fun subscribeAndCall(completable: Completable?, action: () -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(completable, action, onError)
    fun <T> subscribeObservable(observable: Observable<T>?, onNext: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(observable, onNext, onError)
    fun <T> subscribeObservable(single: Single<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(single, onSuccess, onError)
    fun <T> subscribeSafely(single: Single<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(single, onSuccess, onError)
    fun subscribeSafely(completable: Completable?, onSuccess: () -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(completable, onSuccess, onError)
    fun <T> subscribeWith(single: Single<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(single, onSuccess, onError)
    fun <T> subscribeTo(single: Single<T>?, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(single, onSuccess, onError)
    fun subscribeTo(completable: Completable?, action: () -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(completable, action, onError)
    fun <T> subscribeTo(observable: Observable<T>?, onNext: (T) -> Unit, onError: (Throwable) -> Unit = Timber::e) = subscribe(observable, onNext, onError)

    /** Events of eventType posted on the bus while the presenter lives; errors are logged. */
    fun <T> subscribeToEvent(bus: RxBusCommon, eventType: Class<T>, action: (T) -> Unit): Disposable =
        bus.observe(eventType).subscribe({ action(it) }, Timber::e).also { compositeDisposable.add(it) }

    /**
     * These bus helpers all forward to subscribeToEvent, which sets no schedulers, so action runs
     * on whichever thread the bus stream delivers on.
     */
    fun <T> subscribeTo(bus: RxBusCommon, eventType: Class<T>, action: (T) -> Unit) = subscribeToEvent(bus, eventType, action)
    fun <T> subscribeOnEvent(bus: RxBusCommon, eventType: Class<T>, action: (T) -> Unit) = subscribeToEvent(bus, eventType, action)
    fun <T> observeOnBus(bus: RxBusCommon, eventType: Class<T>, action: (T) -> Unit) = subscribeToEvent(bus, eventType, action)
    fun <T> subscribeToBus(bus: RxBusCommon, eventType: Class<T>, action: (T) -> Unit) = subscribeToEvent(bus, eventType, action)
    fun <T> observeEvent(bus: RxBusCommon, eventType: Class<T>, action: (T) -> Unit) = subscribeToEvent(bus, eventType, action)
    /**
     * The extension form and the observeEvent above would both compile to
     * observeEvent(RxBusCommon, Class, Function1), because an extension receiver becomes the first
     * JVM parameter; JvmName gives this one a separate binary name.
     */
    @JvmName("observeBusEvent")
    fun <T> RxBusCommon.observeEvent(eventType: Class<T>, action: (T) -> Unit) = subscribeToEvent(this, eventType, action)
    /**
     * Reified T lets a caller omit the Class argument, as in observeEvent<SomeEvent>(bus) { };
     * reification needs inline, and action is noinline because it is stored in a subscription.
     */
    inline fun <reified T> observeEvent(bus: RxBusCommon, noinline action: (T) -> Unit) = subscribeToEvent(bus, T::class.java, action)
    inline fun <reified T> observeBus(bus: RxBusCommon, noinline action: (T) -> Unit) = subscribeToEvent(bus, T::class.java, action)

    /**
     * Disposing cancels every subscription still held; a disposed CompositeDisposable disposes
     * anything added later straight away, so a subscribe call made after destruction is cancelled
     * at once.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
