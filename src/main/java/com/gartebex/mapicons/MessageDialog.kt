/*
 * Keeps up to ten countdown timers in a singleton, one field per slot number 0 to 9, each with its
 * own default duration. A ProgressTrackerBuilder is bound to a slot. Its setters store the tick
 * action, the finish action and the delay. start() replaces the slot's timer with a new
 * CallbackCountDownTimer and starts it. cancel() stops the slot's timer and clears it, and
 * getTimer reads it. Because the fields are shared, any builders using the same slot replace and
 * cancel each other's timers, and slot numbers outside 0 to 9 do nothing.
 */
package com.gartebex.mapicons

import android.os.CountDownTimer

object MessageDialog {
    private var threeSecondTimer: CountDownTimer? = null
    private var threeSecondAltTimer: CountDownTimer? = null
    private var minuteTimer: CountDownTimer? = null
    private var oneSecondTimer: CountDownTimer? = null
    private var tenSecondAltTimer: CountDownTimer? = null
    private var fiveMinuteTimer: CountDownTimer? = null
    private var fiveSecondTimer: CountDownTimer? = null
    private var fifteenSecondTimer: CountDownTimer? = null
    private var tenSecondTimer: CountDownTimer? = null
    private var fifteenSecondAltTimer: CountDownTimer? = null

    /**
     * The slot number only selects a shared field; a slot outside 0 to 9 makes start and cancel
     * no-ops and getTimer return null.
     */
    class ProgressTrackerBuilder(private val slot: Int) {
        private var finishAction: (() -> Unit)? = null
        private var tickAction: ((Long) -> Unit)? = null
        private var delaySeconds: Int? = null

        fun start() {
            // For example, 5 seconds gives 5000 ms, while a null delay stays null so the slot's
            // default duration is used.
            val millisInFuture = delaySeconds?.times(1000)?.toLong()
            when (slot) {
                0 -> {
                    // For example, slot 0 with no delay runs for 60000 ms, ticking each second.
                    minuteTimer = createTimer(minuteTimer, millisInFuture, 60000L)
                    minuteTimer?.start()
                }
                1 -> {
                    fifteenSecondTimer = createTimer(fifteenSecondTimer, millisInFuture, 15000L)
                    fifteenSecondTimer?.start()
                }
                2 -> {
                    tenSecondTimer = createTimer(tenSecondTimer, millisInFuture, 10000L)
                    tenSecondTimer?.start()
                }
                3 -> {
                    oneSecondTimer = createTimer(oneSecondTimer, millisInFuture, 1000L)
                    oneSecondTimer?.start()
                }
                4 -> {
                    tenSecondAltTimer = createTimer(tenSecondAltTimer, millisInFuture, 10000L)
                    tenSecondAltTimer?.start()
                }
                5 -> {
                    fiveMinuteTimer = createTimer(fiveMinuteTimer, millisInFuture, 300000L)
                    fiveMinuteTimer?.start()
                }
                6 -> {
                    fiveSecondTimer = createTimer(fiveSecondTimer, millisInFuture, 5000L)
                    fiveSecondTimer?.start()
                }
                7 -> {
                    threeSecondTimer = createTimer(threeSecondTimer, millisInFuture, 3000L)
                    threeSecondTimer?.start()
                }
                8 -> {
                    threeSecondAltTimer = createTimer(threeSecondAltTimer, millisInFuture, 3000L)
                    threeSecondAltTimer?.start()
                }
                9 -> {
                    fifteenSecondAltTimer = createTimer(fifteenSecondAltTimer, millisInFuture, 15000L)
                    fifteenSecondAltTimer?.start()
                }
            }
        }

        /**
         * Cancelling an empty slot is harmless; afterwards getTimer returns null until start runs
         * again.
         */
        fun cancel() {
            when (slot) {
                0 -> {
                    minuteTimer?.cancel()
                    minuteTimer = null
                }
                1 -> {
                    fifteenSecondTimer?.cancel()
                    fifteenSecondTimer = null
                }
                2 -> {
                    tenSecondTimer?.cancel()
                    tenSecondTimer = null
                }
                3 -> {
                    oneSecondTimer?.cancel()
                    oneSecondTimer = null
                }
                4 -> {
                    tenSecondAltTimer?.cancel()
                    tenSecondAltTimer = null
                }
                5 -> {
                    fiveMinuteTimer?.cancel()
                    fiveMinuteTimer = null
                }
                6 -> {
                    fiveSecondTimer?.cancel()
                    fiveSecondTimer = null
                }
                7 -> {
                    threeSecondTimer?.cancel()
                    threeSecondTimer = null
                }
                8 -> {
                    threeSecondAltTimer?.cancel()
                    threeSecondAltTimer = null
                }
                9 -> {
                    fifteenSecondAltTimer?.cancel()
                    fifteenSecondAltTimer = null
                }
            }
        }

        fun getTimer(): CountDownTimer? {
            return when (slot) {
                0 -> minuteTimer
                1 -> fifteenSecondTimer
                2 -> tenSecondTimer
                3 -> oneSecondTimer
                4 -> tenSecondAltTimer
                5 -> fiveMinuteTimer
                6 -> fiveSecondTimer
                7 -> threeSecondTimer
                8 -> threeSecondAltTimer
                9 -> fifteenSecondAltTimer
                else -> null
            }
        }

        /**
         * The setters must run before start, because createTimer reads the actions at creation
         * time; changes made afterwards do not reach a running timer.
         */
        fun setFinishAction(action: () -> Unit): ProgressTrackerBuilder {
            finishAction = action
            return this
        }

        fun setTickAction(action: (Long) -> Unit): ProgressTrackerBuilder {
            tickAction = action
            return this
        }

        fun setDelaySeconds(seconds: Int?): ProgressTrackerBuilder {
            delaySeconds = seconds
            return this
        }

        /**
         * Builds but does not start the timer; the caller stores the result in the slot field and
         * then starts it.
         */
        private fun createTimer(
            currentTimer: CountDownTimer?,
            millisInFuture: Long?,
            default: Long
        ): CountDownTimer? {
            var timer: CountDownTimer? = null
            // Cancelling the previous timer first keeps at most one running timer per slot.
            currentTimer?.cancel()
            val duration = millisInFuture ?: default
            // The one-second interval drives onTick, and the duration is passed twice, once as the
            // initial value and once as the time in the future. On finish, the local clearing
            // lambda runs before finishAction. The slot field itself keeps the finished timer
            // until cancel or a new start replaces it.
            timer = CallbackCountDownTimer(
                tickAction,
                // Drops the local reference once the timer has finished.
                { timer = null },
                finishAction,
                duration,
                duration,
                1000L
            )
            return timer
        }
    }
}
