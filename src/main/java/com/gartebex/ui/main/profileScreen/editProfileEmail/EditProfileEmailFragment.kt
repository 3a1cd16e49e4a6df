/*
 * Lets the user edit the client's e-mail address. The presenter fills the field through setEmail
 * on first attach. The user can clear the field with the erase icon or type into it. Tapping save
 * checks the text against Android's e-mail address pattern before passing it to the presenter.
 * Text that is not empty and does not match opens a message dialog instead of saving.
 */
package com.gartebex.ui.main.profileScreen.editProfileEmail

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.gartebex.mapicons.DefaultDialog.Builder as DefaultDialogBuilder
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showKeyboardAndRequestFocus
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_profile_edit_email.*
import moxy.presenter.InjectPresenter

class EditProfileEmailFragment : BaseFragment(), EditProfileEmailView {
    private val layoutId = R.layout.fragment_profile_edit_email

    @InjectPresenter
    lateinit var presenter: EditProfileEmailPresenter

    /**
     * Holds the last invalid-email dialog that was shown, so the next one can dismiss it first.
     */
    private var dialog: AlertDialog? = null

    companion object {
        @JvmStatic
        fun showInvalidEmailDialog(fragment: EditProfileEmailFragment) {
            // Does nothing when the fragment has no context, such as when it is not attached.
            fragment.context?.let {
                fragment.dialog?.dismiss()
                val builder = DefaultDialogBuilder(it)
                builder.setMessage(fragment.getString(R.string.dialog_invalid_email_info))
                builder.setPositiveText(fragment.getString(R.string.ok))
                fragment.dialog = builder.create()
                fragment.dialog?.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar = toolbar) {
            presenter.navigateBack()
        }
        editProfileEmailEraseImageView.setOnDebounceClickListener {
            editProfileEmailClientEmailEditText.text.clear()
        }
        editProfileEmailSaveTextView.setOnDebounceClickListener {
            val email = editProfileEmailClientEmailEditText.text.toString()
            val isValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
            // An empty value is accepted so that the e-mail can be removed
            if (isValid || email.isEmpty()) {
                presenter.saveEmail(email)
            } else {
                showInvalidEmailDialog(this)
            }
        }
        editProfileEmailClientEmailEditText.showKeyboardAndRequestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setEmail(email: String) {
        editProfileEmailClientEmailEditText.setText(email)
        // Puts the cursor after the last character of the filled-in address.
        editProfileEmailClientEmailEditText.setSelection(editProfileEmailClientEmailEditText.text.length)
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    /**
     * Supplies the layout for this screen's content to the base class.
     */
    override fun getContentLayoutId(): Int = layoutId
}
