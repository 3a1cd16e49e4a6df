/*
 * Shows the post-ride rating screen. It sends star changes, taps on suggestions and the free-text
 * comment to RatingPresenter, and draws the question and suggestion list the presenter sends back.
 * The flow goes like this: stars change, the presenter loads questions, showSuggestions builds a
 * new SuggestionAdapter, and tapping the "other" row opens OtherCommentDialog. The dialog's result
 * is written into the last suggestion and also sent to the presenter. The comment text is kept in
 * a field so the dialog listener can hand it to applyCommentToLastSuggestion.
 */
package com.gartebex.ui.main.rating

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.Suggestion
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.changeContentWithAnimation
import com.gartebex.util.showViewWithShiftAnimation
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter
import per.wsj.library.AndRatingBar

class RatingFragment : BaseFragment(), RatingView  {

    @InjectPresenter
    lateinit var presenter: RatingPresenter

    override fun getContentLayoutId() = R.layout.fragment_rating

    private val otherCommentDialog = OtherCommentDialog()
    private var comment = ""

    /**
     * Clearing the listener before the value is set keeps this programmatic update from calling
     * back into presenter.setRating. The listener is attached again right after.
     */
    override fun showRating(rating: Int) {
        requireView().findViewById<AndRatingBar>(R.id.ratingBar)
            .setOnRatingChangeListener(null)
        requireView().findViewById<AndRatingBar>(R.id.ratingBar)
            .setRating(rating.toFloat())
        requireView().findViewById<AndRatingBar>(R.id.ratingBar)
            .setOnRatingChangeListener { _, rating -> presenter.setRating(rating.toInt()) }
    }

    /**
     * Each call replaces the adapter and swaps the label and list through the content-change
     * animation. The dialog listener is set again here so it updates the adapter that is now
     * current.
     */
    override fun showSuggestions(question: String, suggestions: List<Suggestion>) {
        val suggestionAdapter = SuggestionAdapter(
            suggestions,
            onSuggestionClicked = { presenter.updateSuggestion(it) },
            onOpenOtherClicked = { showOtherCommentDialog() }
        )

        val ratingSuggestionsLabelTextView = requireView().findViewById<TextView>(R.id.ratingSuggestionsLabelTextView)
        ratingSuggestionsLabelTextView.changeContentWithAnimation {
            ratingSuggestionsLabelTextView.text = question
        }

        val ratingSuggestionsRecyclerView = requireView().findViewById<RecyclerView>(R.id.ratingSuggestionsRecyclerView)
        ratingSuggestionsRecyclerView.changeContentWithAnimation {
            ratingSuggestionsRecyclerView.adapter = suggestionAdapter
        }

        otherCommentDialog.setCommentListener {
            comment = it
            applyCommentToLastSuggestion()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "orderId" argument reads as 0 through getLong. A missing "navigationType"
        // falls back to "regularNavigation", which is the presenter's regular back-navigation
        // path.
        arguments?.let { presenter.setOrderArgs(it.getLong("orderId"),
            arguments?.getString("navigationType") ?: "regularNavigation") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar), R.drawable.ic_arrow_back)
        {  presenter.onBackPressed() }

        requireView().findViewById<TextView>(R.id.ratingReadyTextView)
            .setOnClickListener { presenter.submitRating() }

        // The same listener is set again in showRating, after it has been cleared there.
        requireView().findViewById<AndRatingBar>(R.id.ratingBar)
            .setOnRatingChangeListener { _, rating -> presenter.setRating(rating.toInt()) }

        requireView().findViewById<NestedScrollView>(R.id.ratingNestedScrollView)
            .showViewWithShiftAnimation()
    }

    private fun showOtherCommentDialog() {
        // isAdded only turns true once the fragment transaction has run. The isShowRequested flag
        // closes that gap, so two quick taps cannot show the dialog twice.
        if (!otherCommentDialog.isAdded && !otherCommentDialog.isVisible && !otherCommentDialog.isShowRequested) {
            otherCommentDialog.setShowRequested(true)
            otherCommentDialog.show(childFragmentManager, null)
        }

    }

    /**
     * This relies on the presenter putting the "other" item last in the list. The title is changed
     * locally so the row redraws at once, and applyComment keeps the presenter's copy in step.
     */
    private fun applyCommentToLastSuggestion() {
        val ratingSuggestionsRecyclerView = requireView().findViewById<RecyclerView>(R.id.ratingSuggestionsRecyclerView)
        // The cast holds only after showSuggestions has set the adapter. The dialog that calls
        // this is only reachable from a row of that adapter.
        val adapter = ratingSuggestionsRecyclerView.adapter as SuggestionAdapter
        if (adapter.suggestions.isNotEmpty()) {
            val index = adapter.suggestions.size - 1
            adapter.suggestions[index].title = comment
            adapter.notifyItemChanged(index)

            presenter.applyComment(comment)
        }
    }
}
