/*
 * Gives BasePresenter a concrete subclass and checks three things: subscribe delivers a value and
 * execute delivers an error, each only after the main looper is idled, and onDestroy ends event
 * subscriptions and disposes the composite. Each test routes the IO scheduler to trampoline, so
 * background work runs in place and only the main looper needs draining.
 */
package com.gartebex.ui.common.base

import android.os.Looper
import com.gartebex.tracking.RxBusCommon
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import moxy.MvpView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A presenter of no screen; its view state comes from SamplePresenter$$ViewStateProvider. */
class SamplePresenter : BasePresenter<MvpView>()

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasePresenterTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own presenter and results.
     */
    private val presenter = SamplePresenter()
    /**
     * Success values and errors land in the same list, so its contents show which callback ran.
     */
    private val results = ArrayList<Any>()

    /**
     * Runs before each test, ahead of any subscribe or execute call.
     */
    @Before
    fun runIoInPlace() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /**
     * Resets the RxJava hooks so the trampoline handler does not carry over to other tests.
     */
    @After
    fun reset() = RxJavaPlugins.reset()

    @Test
    fun subscriptionDeliversTheResultOnTheMainThread() {
        presenter.subscribe(Single.just(42), { results += it }, { results += it })
        // Drains the main looper, where the results are delivered.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(42), results)
    }

    @Test
    fun failureGoesToTheErrorPath() {
        val error = IllegalStateException("no network")
        // On failure, the error object itself reaches the second callback.
        presenter.execute(Single.error<Int>(error), { results += it }, { results += it })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(error), results)
    }

    @Test
    fun destroyEndsEventSubscriptions() {
        val bus = RxBusCommon()
        presenter.subscribeToEvent(bus, String::class.java) { results += it }
        bus.post("first")
        // After onDestroy, the bus's second post must not reach the handler.
        presenter.onDestroy()
        bus.post("second")
        assertEquals(listOf<Any>("first"), results)
        // The presenter's composite disposable is disposed along with the event subscription.
        assertTrue(presenter.compositeDisposable.isDisposed)
    }
}
