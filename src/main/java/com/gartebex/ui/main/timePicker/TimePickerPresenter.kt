/*
 * Reads the saved order time for the picker screen, writes the user's choice back to the app state
 * store, and leaves through the router. On first attach it uses a stored time only if its type is
 * absolute; otherwise it shows the current time. Saving turns a minute offset from today's
 * midnight into epoch milliseconds, stored as a string. The value is accepted only if it is later
 * than the current time.
 */
package com.gartebex.ui.main.timePicker

import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import org.joda.time.Instant
import org.joda.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

@InjectViewState
class TimePickerPresenter(
    private val router: Router,
    private val orderUseCase: AppStateStore
) : BasePresenter<TimePickerView>() {


    fun closeScreen() {
        viewState.hideKeyboard()
        router.exit()
    }

    fun saveOrderTime(deltaCurrentTimeMinutes: Long) {
        val currentTime = System.currentTimeMillis()
        val now = Calendar.getInstance()
        now.timeInMillis = currentTime
        val today = GregorianCalendar.getInstance()
        // Builds the start of the current day in the default time zone, which is the base the
        // fragment's minute offset counts from.
        today.set(
            now[Calendar.YEAR],
            now[Calendar.MONTH],
            now[Calendar.DAY_OF_MONTH],
            0,
            0,
            0
        )
        val todayStartTime = today.timeInMillis
        val newOrderTime = todayStartTime + deltaCurrentTimeMinutes * 60_000
        // A time equal to or before now shows an error and keeps the screen open without saving.
        if (newOrderTime <= System.currentTimeMillis()) {
            viewState.showIncorrectOrderDelay()
            return
        }

        orderUseCase.setOrderTime(newOrderTime.toString())

        viewState.hideKeyboard()
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val orderTimeSt =
            if (orderUseCase.getOrderTime().type == "absolute") orderUseCase.getOrderTime().value
            else null

        var orderTime: Date = Calendar.getInstance().time
        // The stored value is in milliseconds
        if (!orderTimeSt.isNullOrEmpty())
            // Dividing by 1000 drops the sub-second part before the Date is built.
            orderTime = Instant.ofEpochSecond(orderTimeSt.toLong() / 1000).toDate()

        val currentDay: LocalDateTime =
            if (orderTimeSt.isNullOrEmpty()) LocalDateTime.now()
            else LocalDateTime.fromDateFields(orderTime)


        viewState.setInitialTime(currentDay)
    }
}
