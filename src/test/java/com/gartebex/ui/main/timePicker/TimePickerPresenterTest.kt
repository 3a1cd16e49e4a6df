/*
 * Robolectric tests drive TimePickerPresenter with a Cicerone router, a dynamic proxy implementing
 * AppStateStore and a view that only logs its calls. The proxy keeps the order time in draftTime.
 * The navigator set in presenter() collects the router's commands. Each test checks what was
 * written to the draft, the order of view calls and whether a Back was sent.
 */
package com.gartebex.ui.main.timePicker

import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.model.OrderTime
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import java.lang.reflect.Proxy
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimePickerPresenterTest {
    private val cicerone = Cicerone.create()
    private val commands = ArrayList<Command>()
    private val calls = ArrayList<String>()
    /**
     * The refusal test expects this default's value to read "0" afterwards.
     */
    private var draftTime = OrderTime()

    // The draft holds the order time as the data layer does: setOrderTime stores an absolute time.
    private val draft = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppStateStore::class.java)) { _, method, args ->
        when (method.name) {
            "getOrderTime" -> draftTime
            "setOrderTime" -> { draftTime = OrderTime("absolute", args[0] as String); null }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as AppStateStore

    private val view = object : TimePickerView {
        override fun showIncorrectOrderDelay() { calls += "incorrect" }
        override fun hideKeyboard() { calls += "hideKeyboard" }
        override fun setInitialTime(orderTime: LocalDateTime) { calls += "initial" }
    }

    /**
     * The navigator is set before attachView, so every command sent after attaching lands in
     * commands. attachView itself leads to the "initial" entry in calls.
     */
    private fun presenter() = TimePickerPresenter(cicerone.router, draft).also {
        cicerone.navigatorHolder.setNavigator { c -> commands.addAll(c) }
        it.attachView(view)
    }

    @Test
    fun aFutureTimeIsWrittenToTheDraftAndTheScreenCloses() {
        // Tomorrow at 10:00, counted in minutes from today's midnight.
        presenter().saveOrderTime(24 * 60 + 10 * 60L)
        // 24*60 + 10*60 = 2040 minutes after today's midnight is tomorrow at 10:00:00.
        // Milliseconds are not set and keep the current value, which the tolerance of under 1000
        // ms below allows for.
        val expected = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis
        assertEquals("absolute", draftTime.type)
        assertTrue(Math.abs(draftTime.value.toLong() - expected) < 1000)
        assertEquals(listOf("initial", "hideKeyboard"), calls)
        assertTrue(commands.single() is Back)
    }

    @Test
    fun aTimeNotInTheFutureIsRefusedAndTheScreenStays() {
        // Zero minutes is today's midnight, which has already passed, so the delay is reported as
        // wrong, nothing is written and no command is sent.
        presenter().saveOrderTime(0)
        assertEquals(listOf("initial", "incorrect"), calls)
        assertEquals("0", draftTime.value)
        assertTrue(commands.isEmpty())
    }
}
