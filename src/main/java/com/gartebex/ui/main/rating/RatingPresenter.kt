/*
 * Drives the rating screen. Star values are stored in OrderRepository3 and pushed into a debounced
 * stream that fetches survey questions for the chosen rating. The first question's suggestions,
 * with an extra viewType 2 "other" comment item added, go to the view. Selection and comment
 * changes come back and change those same Suggestion objects. submitRating builds Feedback from
 * them, sends it, resets the stored rating, posts a PaymentMethod event and moves on to one of two
 * screens chosen by navigationType and the theme setting.
 */
package com.gartebex.ui.main.rating

import com.gartebex.tracking.PaymentMethod
import com.gartebex.tracking.RxBusCommon
import com.gartebex.data.repository2.OrderRepository3
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.model.Feedback
import com.gartebex.model.Suggestion
import com.gartebex.model.SurveyQuestion
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import timber.log.Timber

@InjectViewState
class RatingPresenter(
    private val router: ru.terrakok.cicerone.Router,
    private val orderProcessingUseCase: OrderRepository3,
    private val appSettingsUseCase: SettingsStore,
    private val rxBusCommon: RxBusCommon
): BasePresenter<RatingView>() {

    private var orderId: Long? = null
    private val ratingSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private var suggestions = emptyList<Suggestion>()

    private var comment = ""

    private var navigationType: String? = "regularNavigation"

    fun onBackPressed() {
        router.exit()
    }

    fun submitRating() {
        // The rating comes from the repository, not from ratingSubject. Without a stored rating
        // nothing is sent.
        val rating = orderProcessingUseCase.getRating() ?: return

        // viewType 2 marks the free-text "other" entry, so only selected predefined items count as
        // points. Example: items A (selected), B and other give points = [A].
        val points = suggestions.filter { it.viewType != 2 }
            .filter { it.isSelected }
            .map { it.title }

        val comment = suggestions.find { it.viewType == 2 }

        val feedback = Feedback(rating, points, comment?.title)

        // If no orderId was set, the feedback is silently dropped.
        orderId?.let { orderId ->

            if (feedback.comment?.isEmpty() == true) {
                feedback.comment = null
            }

            subscribeTo(
                orderProcessingUseCase.sendFeedback(orderId, feedback),
                {
                    Timber.i("Feedback was submitted: $feedback")
                    onRatingSubmitted()
                },
                Timber::e
            )

        }

    }

    private fun onRatingSubmitted() {
        // Resetting to 0 stops a later visit from restoring this rating in onFirstViewAttach,
        // since only a null rating is skipped there.
        orderProcessingUseCase.setRating(0)
        rxBusCommon.post(PaymentMethod())
        navigateNext()
    }

    private fun navigateNext() {
        // Regular navigation returns to a screen already in the back stack. Any other type
        // replaces the whole stack with the target screen as its new root.
        if (navigationType == "regularNavigation") {
            if (appSettingsUseCase.isDarkThemeEnabled()) {
                router.backTo(OneScreenOrderCreation())
            } else {
                router.backTo(DepartureMapScreen())
            }
        } else {
            if (appSettingsUseCase.isDarkThemeEnabled()) {
                router.newRootScreen(OneScreenOrderCreation())
            } else {
                router.newRootScreen(DepartureMapScreen())
            }
        }
    }

    /**
     * Matching is by title, so every suggestion with the same title takes the new state.
     */
    fun updateSuggestion(suggestion: Suggestion) {
        suggestions.forEach {
            if (it.title == suggestion.title) {
                it.isSelected = suggestion.isSelected
            }
        }
    }

    fun applyComment(comment: String) {
        suggestions.forEach {
            if (it.viewType == 2) {
                it.title = comment
                // The comment is kept so the "other" item made on the next reload starts with this
                // text.
                this.comment = comment
            }
        }
    }

    public fun setOrderArgs(orderId: Long?, navigationType: String?) {
        this.orderId = orderId
        this.navigationType = navigationType
    }

    fun setRating(rating: Int) {
        orderProcessingUseCase.setRating(rating)
        // A rating of 0 or less is stored and then leaves the screen without loading questions.
        if (rating > 0) {
            ratingSubject.onNext(rating)
        } else {
            router.exit()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Debouncing means quick star changes, such as 3, 4 and 5 within 300 ms, fetch questions
        // only for 5.
        val disposable = ratingSubject.debounce(300L, TimeUnit.MILLISECONDS)
            .flatMap { orderProcessingUseCase.getFeedbackQuestions(it).toObservable() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSuggestionsLoaded, Timber::e)

        disposables.add(disposable)


        // The stored rating is pushed after the subscription exists, so reopening the screen
        // restores the stars and loads their questions.
        orderProcessingUseCase.getRating()?.let {
            viewState.showRating(it)
            ratingSubject.onNext(it)
        }
    }

    private fun onSuggestionsLoaded(questions: List<SurveyQuestion>) {

        val other = Suggestion(comment, false, 2)

        if (questions.isNotEmpty()) {
            // The "other" item is added in place to the first question's list and is always last,
            // which the fragment relies on. Further questions are ignored, and an empty result
            // leaves the screen unchanged.
            suggestions = questions.first()
                .suggestions.apply { add(other) }

            viewState.showSuggestions(questions.first().question, suggestions)
        }

    }

}
