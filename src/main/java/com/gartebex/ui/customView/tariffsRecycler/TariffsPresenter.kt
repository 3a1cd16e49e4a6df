/*
 * Fetches estimates for tariffs through OrderApi on the io scheduler and handles each result on
 * the main thread. Results go into a cache keyed by tariffId, and the attached TariffsView is
 * updated from it. showTariffs requests only ids missing from the cache, and loadEstimations
 * always refetches one tariff. Only the latest request is kept in subscription, and starting
 * another disposes it. attachView must come first, or results are cached but nothing is shown.
 */
package com.gartebex.ui.customView.tariffsRecycler

import com.gartebex.domain.usecase.OrderApi
import com.gartebex.model.EstimationOrder
import com.gartebex.model.EstimationsOrder
import com.gartebex.model.GeoPoint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TariffsPresenter(
    private val estimationsUseCase: OrderApi
) {

    /**
     * Later responses overwrite entries, and only clear() empties the map.
     */
    private val estimationsById = mutableMapOf<Long, EstimationOrder>()

    private var tariffsView: TariffsView? = null
    /**
     * Route of the latest response, forwarded to showRoute.
     */
    private var tariffs: List<GeoPoint>? = null
    /**
     * Distance of the latest response, passed as the last argument of showRoute.
     */
    private var basePrice: Double? = null

    private var subscription: Disposable? = null
    private val disposables = CompositeDisposable()

    private fun applyResponse(estimationsOrder: EstimationsOrder, tariffId: Long) {
        tariffs = estimationsOrder.route
        basePrice = estimationsOrder.distance
        for (item in estimationsOrder.estimationOrder) {
            // Seconds to minutes; under a minute counts as one, unknown as -1
            val submissionTime = item.submissionTime?.div(60)
            // Integer division makes 150 seconds into 2 minutes and 30 seconds into 0, which
            // becomes 1.
            item.submissionTime = (submissionTime?.let { if (it == 0L) 1 else it.toInt() } ?: -1).toLong()
            estimationsById[item.tariffId] = item
        }
        // The view gets the whole cache, including tariffs loaded by earlier requests.
        tariffsView?.showEstimates(estimationsById)
        showDuration(tariffId)
        showSelected(tariffId)
    }

    private fun showSelected(tariffId: Long) {
        val estimationOrder = estimationsById[tariffId]
        val tariffs = tariffs
        // Nothing is shown until a response has set the route and the tariff has a cached
        // estimate.
        if (estimationOrder != null && tariffs != null)
            tariffsView?.showRoute(
                tariffId,
                estimationOrder,
                tariffs,
                basePrice
            )
    }

    private fun showDuration(tariffId: Long) {
        // Gives -1 both when the tariff is not cached and when its time was unknown.
        val eta = estimationsById[tariffId]?.submissionTime?.toInt() ?: -1
        tariffsView?.onTariffChanged(tariffId, eta)
    }

    private fun <T : Any> Single<T>?.subscribeAsync(
        onSuccess: (T) -> Unit,
        onError: ((Throwable) -> Unit)?
    ): Disposable? {
        // A null Single subscribes nothing. When onError is null, errors are dropped silently.
        if (this == null) return null
        val disposable = subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, { throwable -> onError?.invoke(throwable) })
        disposables.add(disposable)
        return disposable
    }

    private fun loadTariffs(tariffIds: List<Long>, tariffId: Long) {
        // Disposing the earlier request stops its late result from replacing this one's.
        subscription?.dispose()
        tariffsView?.highlightTariff(tariffId)
        subscription =
            estimationsUseCase.getEstimations(tariffIds)
                .subscribeAsync(
                    { it ->
                        applyResponse(it, tariffId)
                    },
                    { Timber.e(it) }
                )
    }

    fun attachView(tariffsView: TariffsView) {
        this.tariffsView = tariffsView
    }

    fun clear() {
        estimationsById.clear()
    }

    fun showTariffs(tariffIds: List<Long>, tariffId: Long) {

        // Ids [1, 2] with selected tariff 5 give [1, 2, 5]. -1 means no selection and is never
        // added.
        val newIds = mutableListOf<Long>()
        newIds.addAll(tariffIds)
        if (!tariffIds.contains(tariffId) && tariffId != -1L)
            newIds.add(tariffId)

        when {
            estimationsById.isEmpty() -> {
                loadTariffs(newIds, tariffId)
                return
            }
            else -> {
                val itemsToLoad = newIds.filter {
                    estimationsById.containsKey(it).not()
                }
                // When everything is cached, the view is refreshed without a network call.
                if (itemsToLoad.isEmpty()) {
                    tariffsView?.showEstimates(estimationsById)
                    showSelected(tariffId)
                    showDuration(tariffId)
                } else
                    loadTariffs(itemsToLoad, tariffId)
            }
        }
    }

    /**
     * Refetches even a cached tariff and replaces any pending request, but does not highlight it.
     */
    fun loadEstimations(tariffId: Long) {
        subscription?.dispose()
        subscription =
            estimationsUseCase.getEstimation(tariffId)
                .subscribeAsync(
                    { it ->
                        applyResponse(it, tariffId)
                    },
                    { Timber.e(it) }
                )
    }
}
