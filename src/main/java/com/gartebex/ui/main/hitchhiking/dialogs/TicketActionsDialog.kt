/*
 * Keeps the sheet's texts, ticket, callbacks and button state in fields, so callers may set them
 * before the view exists or while it is shown. Each setter stores its value and calls bindViews,
 * and onViewCreated writes all of them once the layout is inflated. Edit and Delete read the
 * ticket and callbacks at the moment of the click. isClosing is raised by dismiss and onDismiss
 * and cleared in onDestroyView.
 */
package com.gartebex.ui.main.hitchhiking.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import com.gartebex.R
import com.gartebex.model.TripRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet with one of the user's own tickets and its Edit and Delete actions, both handed the
 * bound ticket. Active and pending tickets differ only in the title.
 */
abstract class TicketActionsDialog(@StringRes private val titleRes: Int) : BottomSheetDialogFragment() {

    private var price = ""
    private var route = ""
    private var comment = ""
    private var date = ""
    /**
     * Null until bind is called; until then both callbacks receive null.
     */
    private var ticket: TripRequest? = null
    /**
     * Starts true; setActionsEnabled(false) disables Edit and Delete together.
     */
    private var actionsEnabled = true
    private var onDeleteClick: ((TripRequest?) -> Unit)? = null
    private var onEditClick: ((TripRequest?) -> Unit)? = null

    /** True from dismiss until the sheet's view is gone, when it must not be shown again. */
    var isClosing = false
        private set

    fun setPrice(price: String) {
        this.price = price
        bindViews()
    }

    fun setRoute(route: String) {
        this.route = route
        bindViews()
    }

    fun setComment(comment: String) {
        this.comment = comment
        bindViews()
    }

    fun setDate(date: String) {
        this.date = date
        bindViews()
    }

    /**
     * Only clears the comment: price, route, date and a non-null comment come from the setters. So
     * setComment("x") followed by bind of a ticket with a null comment leaves the comment empty,
     * and setComment must come after bind.
     */
    fun bind(ticket: TripRequest) {
        this.ticket = ticket
        // A ticket without a comment shows none rather than the previous ticket's.
        if (ticket.comment == null) comment = ""
        bindViews()
    }

    fun setOnDeleteClickListener(listener: (TripRequest?) -> Unit) {
        onDeleteClick = listener
    }

    fun setOnEditClickListener(listener: (TripRequest?) -> Unit) {
        onEditClick = listener
    }

    fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
        bindViews()
    }

    override fun dismiss() {
        // A sheet not added to a manager is left alone, and isClosing stays false.
        if (isAdded) {
            isClosing = true
            super.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_my_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialogMyTicketTitleTextView).setText(titleRes)
        // The lambdas read ticket and the callbacks when clicked, so later bind or listener calls
        // need no rebinding.
        view.findViewById<Button>(R.id.dialogMyTicketDeleteButton).setOnClickListener { onDeleteClick?.invoke(ticket) }
        view.findViewById<Button>(R.id.dialogMyTicketEditButton).setOnClickListener { onEditClick?.invoke(ticket) }
        bindViews()
    }

    override fun onDestroyView() {
        // With the view gone, the sheet may be shown again.
        isClosing = false
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also runs when the user closes the sheet without dismiss() being called, such as by a
        // swipe or a back press.
        isClosing = true
        super.onDismiss(dialog)
    }

    private fun bindViews() {
        // Before onViewCreated or after the view is destroyed there is nothing to update; the
        // fields keep the values for the next onViewCreated.
        val view = view ?: return
        view.findViewById<TextView>(R.id.dialogMyTicketPriceTextView).text = price
        view.findViewById<TextView>(R.id.dialogMyTicketRouteTextView).text = route
        view.findViewById<TextView>(R.id.dialogMyTicketCommentTextView).text = comment
        view.findViewById<TextView>(R.id.dialogMyTicketDateTextView).text = date
        view.findViewById<Button>(R.id.dialogMyTicketDeleteButton).isEnabled = actionsEnabled
        view.findViewById<Button>(R.id.dialogMyTicketEditButton).isEnabled = actionsEnabled
    }
}
