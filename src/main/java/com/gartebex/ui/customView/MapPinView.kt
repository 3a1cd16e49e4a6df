/*
 * Shows a pin's info bubble in one of several states, passed through a PublishSubject. Callers
 * hand states to setPinState, which forwards each one to the subject either at once or after a
 * short delay. While the view is attached, a main-thread subscription turns each state into a call
 * to one companion animation function. Most of those functions clear earlier animations on the
 * child views, then scale and fade one child to full size and others to zero over 200 ms, with
 * runnables from the pin at start or end. Detaching clears the subscription and any pending
 * delayed state.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.gartebex.ui.customView.MapPinState.ContractorState
import com.gartebex.ui.customView.MapPinState.EmptyState
import com.gartebex.ui.customView.MapPinState.SadState
import com.gartebex.ui.customView.MapPinState.SearchingState
import com.gartebex.ui.customView.MapPinState.WaitingTimeState
import com.gartebex.util.hide
import ge.luckycab.client.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MapPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Grows the whole info bubble back to full size and opacity; PinSearchShowRunnable runs as
         * the animation starts.
         */
        fun showPinInfo(pinView: MapPinView) {
            pinView.findViewById<ConstraintLayout>(R.id.pinInfoConstraintLayout).apply {
                this.clearAnimation()
                this.animate()
                    .withStartAction(PinSearchShowRunnable(pinView))
                    .scaleX(1f).scaleY(1f).alpha(1f)
                    .setDuration(200L)
                    .start()
            }
        }

        fun showContractorState(pinView: MapPinView) {
            pinView.apply {
                // Stops and hides the searching animation first so it does not keep playing under
                // the new content.
                this.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView).cancelAnimation()
                this.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView)
                    .hide()
                // Grows the contractor image while both waiting-time labels shrink to zero. Each
                // of the three children passes its own integer to PinVisibilityRunnable.
                this.findViewById<ImageView>(R.id.pinContractorImageView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(200L)
                        .withStartAction(PinVisibilityRunnable(0, pinView))
                        .start()
                }
                // Start actions run when the animation begins; end actions run only once the
                // shrink completes.
                this.findViewById<TextView>(R.id.pinWaitingTimeTextView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(0f).scaleY(0f).alpha(0f)
                        .setDuration(200L)
                        .withEndAction(PinVisibilityRunnable(1, pinView))
                        .start()
                }
                this.findViewById<TextView>(R.id.pinWaitingTimeMinTextView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(0f).scaleY(0f).alpha(0f)
                        .setDuration(200L)
                        .withEndAction(PinVisibilityRunnable(2, pinView))
                        .start()
                }
            }
        }

        fun showSadState(pinView: MapPinView) {
            pinView.apply {
                this.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView).cancelAnimation()
                this.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView)
                    .hide()
                // Follows the same pattern as showContractorState, but the sad image grows and all
                // three children use PinWaitingVisibilityRunnable.
                this.findViewById<ImageView>(R.id.pinSadImageView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(200L)
                        .withStartAction(PinWaitingVisibilityRunnable(0, pinView))
                        .start()
                }
                this.findViewById<TextView>(R.id.pinWaitingTimeTextView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(0f).scaleY(0f).alpha(0f)
                        .setDuration(200L)
                        .withEndAction(PinWaitingVisibilityRunnable(1, pinView))
                        .start()
                }
                this.findViewById<TextView>(R.id.pinWaitingTimeMinTextView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(0f).scaleY(0f).alpha(0f)
                        .setDuration(200L)
                        .withEndAction(PinWaitingVisibilityRunnable(2, pinView))
                        .start()
                }
            }
        }

        /**
         * waitingTime reaches the view only through WaitingTimeRunnable, at the start of the
         * label's grow animation.
         */
        fun showWaitingTime(pinView: MapPinView, waitingTime: Int) {
            pinView.apply {
                this.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView).cancelAnimation()
                this.findViewById<LottieAnimationView>(R.id.pinSearchLottieAnimationView)
                    .hide()
                // The sad image shrinks while both waiting-time labels grow; the contractor image
                // is not animated here.
                this.findViewById<ImageView>(R.id.pinSadImageView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(0f).scaleY(0f).alpha(0f)
                        .setDuration(200L)
                        .withEndAction(PinSadVisibilityRunnable(0, pinView))
                        .start()
                }
                this.findViewById<TextView>(R.id.pinWaitingTimeTextView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(200L)
                        .withStartAction(WaitingTimeRunnable(pinView, waitingTime))
                        .start()
                }
                this.findViewById<TextView>(R.id.pinWaitingTimeMinTextView).apply {
                    this.clearAnimation()
                    this.animate()
                        .scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(200L)
                        .withStartAction(PinSadVisibilityRunnable(1, pinView))
                        .start()
                }
            }
        }

        fun hidePinInfo(pinView: MapPinView) {
            pinView.findViewById<ConstraintLayout>(R.id.pinInfoConstraintLayout).apply {
                this.clearAnimation()
                // Shrinks the bubble to nothing over 200 ms, running the reset runnable with index
                // 0 at the start and index 1 at the end.
                this.animate()
                    .withStartAction(PinSearchResetRunnable(0, pinView))
                    .withEndAction(PinSearchResetRunnable(1, pinView))
                    .scaleX(0f).scaleY(0f).alpha(0f)
                    .setDuration(200L)
                    .start()
            }
        }

        /**
         * Exposes the raw subject, so values pushed straight into it skip the delay that
         * setPinState applies.
         */
        fun getPinStateSubject(pinView: MapPinView) = pinView.pinStateSubject
    }

    /**
     * Holds the state subscription and every pending delayed emission, so clearing it on detach
     * cancels both.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject keeps no value, so states emitted while no subscription exists, before
     * attach or after detach, are lost.
     */
    private val pinStateSubject: PublishSubject<PinState> = PublishSubject.create<PinState>()
    /**
     * Starts at construction time, so any state other than Searching or Empty set within 700 ms of
     * creation is delayed as well.
     */
    private var lastStateChangeMillis = System.currentTimeMillis()

    init {
        FrameLayout.inflate(context, R.layout.view_pin_info_source, this)
    }

    /** The screens set the pin state under this name. */
    fun setState(pinState: PinState) = setPinState(pinState)

    fun setPinState(pinState: PinState) {
        when (pinState) {
            // Searching is emitted at once and does not restart the 700 ms clock.
            SearchingState -> {
                pinStateSubject.onNext(pinState)
            }
            EmptyState -> {
                // Only an empty state restarts the clock that later states wait on.
                lastStateChangeMillis = System.currentTimeMillis()
                pinStateSubject.onNext(pinState)
            }
            else -> {
                // keep the previous state visible for at least 700 ms
                val timeDiff = (System.currentTimeMillis() - lastStateChangeMillis).let {
                    // Example: an empty state at t = 0 and a waiting-time state at t = 250 ms give
                    // a delay of 450 ms. At t = 900 ms the delay is 0, but the state still goes
                    // through the delayed chain below.
                    if (it < 700L) 700L - it
                    else 0L
                }
                // Observed on the main thread and tracked in disposables, so a detach before the
                // delay ends drops this state.
                Completable.complete()
                    .delay(timeDiff, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onComplete = { pinStateSubject.onNext(pinState) })
                    .addTo(disposables)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribed on every attach and cleared on every detach, so reattaching restores state
        // handling without adding a duplicate subscriber.
        pinStateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { pinState ->
                when (pinState) {
                    // An empty state shows the bubble and a searching state hides it.
                    EmptyState -> showPinInfo(this)
                    SearchingState -> hidePinInfo(this)
                    is WaitingTimeState -> {
                        showWaitingTime(this, pinState.minutes)
                    }
                    ContractorState -> showSadState(this)
                    SadState -> showContractorState(this)
                }
            }).addTo(disposables)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, unlike dispose, leaves the container usable, which the next onAttachedToWindow
        // relies on.
        disposables.clear()
    }

    /** The pin's child view by id, for the animation runnables. */
    fun findCachedViewById(id: Int): android.view.View? = findViewById(id)
}
