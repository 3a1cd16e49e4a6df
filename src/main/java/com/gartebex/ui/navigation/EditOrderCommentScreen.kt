/*
 * Navigation target for EditOrderCommentFragment that passes an optional CommentWithOrderId as a
 * Parcelable under "dataToChangeComment".
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.model.CommentWithOrderId
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditOrderCommentScreen(private val commentWithOrderId: CommentWithOrderId? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment {
        return EditOrderCommentFragment().apply {
            // When the value is null, no Bundle is attached, so the fragment sees null arguments.
            commentWithOrderId?.let {
                arguments = Bundle().also { bundle ->
                    bundle.putParcelable("dataToChangeComment", it)
                }
            }
        }
    }
}
