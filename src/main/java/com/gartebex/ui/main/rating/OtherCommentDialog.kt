package com.gartebex.ui.main.rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for the rider's own comment when no suggestion fits; the text goes to the comment listener.
 */
class OtherCommentDialog : DialogFragment() {

    /**
     * Until a listener is set, OK passes the typed text nowhere.
     */
    private var commentListener: ((String) -> Unit)? = null
    /**
     * Set only by the caller through setShowRequested; onDismiss clears it.
     */
    private var showRequested = false

    /** True from the show request until the dialog is dismissed. */
    val isShowRequested: Boolean
        get() = showRequested

    fun setCommentListener(listener: (String) -> Unit) {
        commentListener = listener
    }

    fun setShowRequested(requested: Boolean) {
        showRequested = requested
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The text is passed on as typed, so it can be empty.
        val input = EditText(requireContext())
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> commentListener?.invoke(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // OK, Cancel and a tap outside all dismiss the dialog, so each of them clears the flag.
        showRequested = false
        super.onDismiss(dialog)
    }
}
