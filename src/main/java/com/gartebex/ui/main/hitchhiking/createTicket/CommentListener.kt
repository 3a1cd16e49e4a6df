/*
 * Forwards each edited comment text from the fragment to its presenter's onCommentChanged.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class CommentListener(private val fragment: HitchhikingCreateTicketFragment) : Function1<String, Unit> {

    override fun invoke(comment: String) {
        fragment.presenter.onCommentChanged(comment)
    }
}
