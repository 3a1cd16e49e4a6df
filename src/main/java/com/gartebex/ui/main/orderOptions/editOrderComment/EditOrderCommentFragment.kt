/*
 * Screen for editing an order's comment, which forwards every user action to
 * EditOrderCommentPresenter and runs the commands the presenter sends back. In onCreate it reads a
 * CommentWithOrderId from the "dataToChangeComment" argument and hands it to the presenter, which
 * has to happen before the presenter's first attach reads it. Each text change goes to
 * saveComment, which stores the text and shows or hides the close icon. The submit button sends
 * the comment. Back press and toolbar navigation both call submitComment, which leaves without
 * sending.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.gartebex.model.CommentWithOrderId
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setAfterTextChanged
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_edit_order_comment.*
import moxy.presenter.InjectPresenter

class EditOrderCommentFragment : BaseFragment(), EditOrderCommentView  {

    private val layoutId = R.layout.fragment_edit_order_comment
    @InjectPresenter
    lateinit var presenter: EditOrderCommentPresenter

    /**
     * The presenter calls this when the text is empty, and the text shrinks to 16dp while the icon
     * is hidden. showCloseButton restores 18dp.
     */
    override fun hideCloseButton() {
        fragmentEditOrderCommentEditCloseImageView.hide()
        fragmentEditOrderCommentEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    override fun showCloseButton() {
        fragmentEditOrderCommentEditCloseImageView.visibility = View.VISIBLE
        fragmentEditOrderCommentEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
    }

    override fun getContentLayoutId() = layoutId

    /**
     * Returning true marks the back press as handled, so the presenter's screen replacement is the
     * only navigation that happens.
     */
    override fun consumeBackPress(): Boolean {
        presenter.submitComment()
        return true
    }

    override fun hideKeyboard() {
        fragmentEditOrderCommentEditText.hideKeyboard()
    }

    override fun setCommentText(commentOrder: String) {
        fragmentEditOrderCommentEditText.setText(commentOrder)
    }

    /**
     * Clearing the editable fires the after-text-changed listener with "", so the presenter stores
     * an empty comment and hides the close icon.
     */
    override fun clearText() {
        fragmentEditOrderCommentEditText.text.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this argument the presenter keeps a null holder, and submit, update and the
        // first-attach setup all do nothing.
        val comment : CommentWithOrderId? = arguments?.getParcelable("dataToChangeComment")
        comment?.let {
            presenter.setCommentWithOrderId(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentEditOrderCommentEditCloseImageView.setOnDebounceClickListener {
            presenter.viewState.clearText()
        }
        fragmentEditOrderCommentEditText.setAfterTextChanged {
            presenter.saveComment(it)
        }
        fragmentEditOrderCommentSubmitCommentTextView.setOnDebounceClickListener {
            presenter.updateComment()
        }
        // The toolbar's navigation action matches consumeBackPress, so both exits skip sending the
        // comment.
        setupToolbar(rangeOptionsToolbarContainerView as Toolbar) {
            presenter.submitComment()
        }
    }

}
