/*
 * Keeps refreshing the location of one order for as long as the service runs. onStartCommand reads
 * the order id, starts one refreshLocation subscription on the IO scheduler and starts a
 * ProgressTrackerBuilder(9) task. The task's finish action repeats both steps, so each run chains
 * the next one. onDestroy cancels the task and disposes the latest subscription.
 */
package com.gartebex.services

import android.app.Service
import android.content.Intent
import android.os.Binder

import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import com.gartebex.data.repository2.LocationUseCaseImpl
import dagger.android.AndroidInjection

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class LocationUpdateService : Service() {

    @Inject
    lateinit var locationInteractor: LocationUseCaseImpl

    /**
     * This is null when the service is restarted with a null intent; then refreshes are skipped
     * while the task still reschedules.
     */
    private var orderId: Long? = null
    /**
     * Holds only the latest refresh subscription, which onDestroy disposes.
     */
    private var locationDisposable: Disposable? = null

    /**
     * Binding returns a plain Binder that exposes no methods to clients.
     */
    override fun onBind(intent: Intent) = Binder()

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra yields 0, and 0 is still passed to refreshLocation as an order id.
        orderId = intent?.getLongExtra("orderId", 0)
        subscribeLocationUpdates()
        scheduleLocationUpdates()
        // START_STICKY lets the system restart the service after it is killed, in which case the
        // intent may be null.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        ProgressTrackerBuilder(9).cancel()
        locationDisposable?.dispose()
    }

    private fun subscribeLocationUpdates() {
        orderId?.let {
            locationDisposable = locationInteractor.refreshLocation(it)
                .subscribeOn(Schedulers.io())
                .subscribe(CompletionNoOpAction, LocationErrorLogger)
        }
    }

    // Each run sends the location again and schedules the next run.
    private fun scheduleLocationUpdates() {
        // Each call first cancels through a fresh ProgressTrackerBuilder(9), the same call
        // onDestroy makes, before building the next task.
        ProgressTrackerBuilder(9).cancel()
        val task = ProgressTrackerBuilder(9)
        // The finish action refreshes again and then schedules itself, forming a repeating loop.
        task.setFinishAction {
            subscribeLocationUpdates()
            scheduleLocationUpdates()
        }
        task.start()
    }
}

/**
 * An [Action] which does nothing.
 */
private object CompletionNoOpAction : Action {
    override fun run()
    {
        // Do nothing.
    }
}

/**
 * Error callback for refreshLocation. The Completable passes only Throwables, so the cast holds.
 */
private object LocationErrorLogger : Consumer<Any> {
    override fun accept(error: Any)
    {
        Timber.e(error as Throwable)
    }
}
