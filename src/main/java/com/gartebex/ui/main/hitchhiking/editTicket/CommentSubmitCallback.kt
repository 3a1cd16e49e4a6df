/*
 * Saves the submitted comment through the fragment's presenter, then closes the comment dialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

internal class CommentSubmitCallback(private val fragment: HitchhikingEditTicketFragment) :
    (String) -> Unit {
    override fun invoke(comment: String) {
        fragment.presenter.setComment(comment)
        fragment.commentDialog.dismiss()
    }
}
