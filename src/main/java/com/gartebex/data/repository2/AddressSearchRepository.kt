/*
 * Turns typed address queries into debounced searches against the data source, and maps the
 * address results into ClientAddress models. subscribeToAddresses must run before search, because
 * search feeds the subject that the subscription creates. Results and errors reach the caller
 * through the callbacks it registered.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl

import com.gartebex.geo.ModelMapper
import com.gartebex.model.ClientAddress
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

open class AddressSearchRepository(
    private val generalDataSource: DataRepositoryImpl
) : com.gartebex.domain.usecase.impl.GeocodingUseCaseImpl {

    /**
     * Stays null until subscribeToAddresses runs, and goes back to null after a stream error, so
     * that a later subscribe call can rebuild the stream.
     */
    private var subject: PublishSubject<String>? = null
    private var disposables = CompositeDisposable()

    // Clean up subscriptions
    override fun dispose() {
        disposables.dispose()
    }

    // Addresses available for an order
    @Throws(NullPointerException::class)
    override fun getAddresses(): Single<List<ClientAddress>> =
        generalDataSource.getAddresses().map { addressesForOrder -> addressesForOrder.map { ClientAddress(ModelMapper.toUiPlace(it)) } }

    override fun subscribeToAddresses(
        onNewResult: (List<ClientAddress>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        if (subject != null) return
        subject = PublishSubject.create()

        // Typing "a" and then "ab" within 300 ms searches only "ab". A repeated identical query is
        // skipped, and switchMap drops a search still in flight when a newer query arrives.
        val observable = subject!!
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMap { addressQuery ->
                generalDataSource.searchAddresses(addressQuery)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
            }
        // This subscription is held in disposables, so dispose() tears it down along with any
        // search in flight.
        disposables += observable.subscribeBy(
            onError = {
                subject = null
                onError(it)
            },
            onNext = { addressesList ->
                onNewResult(addressesList.map { address -> ClientAddress(ModelMapper.toUiPlace(address)) })
            }
        )
    }

    override fun search(query: String) {
        // A query sent before subscribeToAddresses, or after an error, is silently dropped.
        subject?.onNext(query)
    }
}
