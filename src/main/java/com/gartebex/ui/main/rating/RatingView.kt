package com.gartebex.ui.main.rating

import com.gartebex.model.Suggestion
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The rating screen: the stars and the survey question with its suggestions for that rating.
 */
@StateStrategyType(SkipStrategy::class)
interface RatingView : MvpView {
    /**
     * With SkipStrategy on the whole interface, commands sent while no view is attached are
     * dropped and never replayed to a recreated view.
     */
    fun showRating(rating: Int)

    fun showSuggestions(question: String, suggestions: List<Suggestion>)
}
