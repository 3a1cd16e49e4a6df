package com.gartebex.ui.main.hitchhiking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.gartebex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet for the comment of a ticket; Done hands the text, maybe empty, to the listener.
 */
class CommentDialog : BottomSheetDialogFragment() {

    private var listener: ((String) -> Unit)? = null
    /**
     * Held in the fragment, not in saved state, so it outlives the view but not the fragment.
     */
    private var comment = ""

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setComment(comment: String) {
        this.comment = comment
    }

    /** The screens also close a sheet that is not shown; that does nothing. */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_comment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commentEditText = view.findViewById<EditText>(R.id.dialogCommentEditText)
        commentEditText.setText(comment)
        view.findViewById<Button>(R.id.dialogCommentDoneButton).setOnClickListener {
            // Stored before the listener runs, so reopening the sheet shows the last submitted
            // text.
            comment = commentEditText.text.toString()
            // Done does not close the sheet; the listener decides.
            listener?.invoke(comment)
        }
    }
}
