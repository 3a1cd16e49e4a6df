/*
 * Adapts CountDownTimer to lambdas: ticks pass the remaining milliseconds to an optional callback,
 * and on finish the required callback runs before the optional one.
 */
package com.gartebex.mapicons

import android.os.CountDownTimer

class CallbackCountDownTimer(
    private val tickCallback: ((Long) -> Unit)?,
    private val finishCallback: () -> Unit,
    private val postFinishCallback: (() -> Unit)?,
    initialMillis: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        finishCallback.invoke()
        postFinishCallback?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        tickCallback?.invoke(millisUntilFinished)
    }
}
