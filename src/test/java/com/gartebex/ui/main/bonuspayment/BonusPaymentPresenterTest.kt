/*
 * Drives BonusPaymentPresenter with java.lang.reflect.Proxy doubles for its profile source, order
 * draft and view, recording only the calls each test reads. The presenter loads the balance and
 * its bounds asynchronously, so each test first pumps the main looper for about 300 ms before
 * calling it. The tests cover refused amounts, stepping through fixed options, and the presenter's
 * reply to a failed order.
 */
package com.gartebex.ui.main.bonuspayment

import android.os.Looper
import com.gartebex.CapabilityType
import com.gartebex.R
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.model.BalanceInfo
import com.gartebex.tracking.RideStatus
import com.gartebex.tracking.RxBusCommon
import io.reactivex.Single
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import ru.terrakok.cicerone.Cicerone
import java.lang.reflect.Proxy
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class BonusPaymentPresenterTest {
    /**
     * Resource ids of the messages passed to showError, in call order.
     */
    private val errors = ArrayList<Int>()
    /**
     * Amounts passed to setBonusAmount; the draft proxy adds each one here.
     */
    private val prices = ArrayList<BigDecimal>()
    private val bus = RxBusCommon()

    // Balance 50, pay at least 10 and at most 30 with bonuses; the server answers the order with -10070.
    private val profile = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileApi::class.java)) { _, m, _ ->
        if (m.name == "getBonuses") Single.just(BalanceInfo(BigDecimal(50), CapabilityType.VOLUNTARY, BigDecimal(10), BigDecimal(30), null))
        else throw UnsupportedOperationException(m.name)
    } as ProfileApi
    /**
     * Any other draft method throws, so a test fails if the presenter calls something unexpected;
     * createOrder always fails with an HTTP 400 whose body carries the -10070 code.
     */
    private val draft = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppStateStore::class.java)) { _, m, args ->
        when (m.name) {
            "setBonusAmount" -> { prices += args[0] as BigDecimal; null }
            "createOrder" -> Single.error<Any>(HttpException(Response.error<Any>(400,
                ResponseBody.create(null, "{\"code\":-10070,\"message\":\"The price has changed\"}"))))
            else -> throw UnsupportedOperationException(m.name)
        }
    } as AppStateStore
    /**
     * Ignores every view call except showError.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HistoryDetailsView::class.java)) { _, m, args ->
        if (m.name == "showError") errors += args[0] as Int
        null
    } as HistoryDetailsView

    /**
     * Pumps the looper and sleeps 10 ms per round until done holds or millis pass; it returns
     * silently on timeout.
     */
    private fun idle(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun presenter() = BonusPaymentPresenter(profile, draft, bus, Cicerone.create().router).apply {
        attachView(view)
        idle(300) { false } // the balance arrives from the io thread
    }

    @Test
    fun amountsOutsideTheBoundsAreRefused() {
        val presenter = presenter()
        presenter.submitAmount(null)
        presenter.submitAmount(BigDecimal(40))
        presenter.submitAmount(BigDecimal(5))
        // null, 40 and 5 map in order to the incorrect-number, above-maximum (30) and
        // below-minimum (10) messages.
        assertEquals(listOf(R.string.incorrect_number, R.string.number_big_than_max, R.string.number_small_than_min), errors)
        // None of the refused amounts reaches the draft.
        assertTrue(prices.isEmpty())
    }

    /** Options 10, 20, 30 with a balance of 25: the current amount is the largest option the balance covers; stepping back past zero and forward again shows 10. */
    @Test
    fun optionsStepWithinTheBalance() {
        val amounts = ArrayList<BigDecimal>()
        // This proxy answers every ProfileApi call with the same Single, whatever the method.
        val options = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileApi::class.java)) { _, _, _ ->
            Single.just(BalanceInfo(BigDecimal(25), CapabilityType.OPTIONS, null, null, arrayOf(BigDecimal(10), BigDecimal(20), BigDecimal(30))))
        } as ProfileApi
        val shown = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HistoryDetailsView::class.java)) { _, m, args ->
            if (m.name == "showAmount") amounts += args[0] as BigDecimal
            null
        } as HistoryDetailsView
        val presenter = BonusPaymentPresenter(options, draft, bus, Cicerone.create().router).apply { attachView(shown) }
        idle(300) { false } // the balance arrives from the io thread
        // With a balance of 25 the option 30 is out of reach, so the largest covered option, 20,
        // is shown.
        presenter.selectMax()
        assertEquals(BigDecimal(20), amounts.last())
        // Four steps back from 20 go past the first option; one step forward must then show 10.
        repeat(4) { presenter.selectPrevious() }
        presenter.selectNext()
        assertEquals(BigDecimal(10), amounts.last())
    }

    @Test
    fun aChangedPriceAsksForANewEstimate() {
        val statuses = ArrayList<RideStatus>()
        // Every RideStatus the presenter posts on the bus.
        bus.observe(RideStatus::class.java).subscribe { statuses += it }
        presenter().submitAmount(BigDecimal(20))
        idle { statuses.isNotEmpty() }
        assertEquals(listOf(BigDecimal(20)), prices)
        // Exactly one status: the failed order leads to one request for a new estimate, after the
        // amount 20 was stored in the draft.
        assertEquals(1, statuses.size)
    }
}
