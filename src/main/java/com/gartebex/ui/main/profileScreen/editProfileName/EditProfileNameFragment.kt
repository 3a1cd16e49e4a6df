/*
 * Lets the user edit the client's name. The presenter fills the field through setName on first
 * attach, and the erase icon clears it. Save passes the text to the presenter exactly as typed,
 * with no check, so an empty or blank name is saved too. Back and save both go through presenter
 * calls that hide the keyboard.
 */
package com.gartebex.ui.main.profileScreen.editProfileName

import android.os.Bundle
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showKeyboardAndRequestFocus
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_profile_edit_name.*
import moxy.presenter.InjectPresenter

class EditProfileNameFragment : BaseFragment(), EditProfileNameView {
    private val layoutId = R.layout.fragment_profile_edit_name

    @InjectPresenter
    lateinit var presenter: EditProfileNamePresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar back is handled by the presenter rather than by the fragment itself.
        setupToolbar(toolbar = toolbar) {
            presenter.navigateBack()
        }
        editProfileNameEraseImageView.setOnDebounceClickListener {
            editProfileNameClientNameEditText.text.clear()
        }
        editProfileNameSaveTextView.setOnDebounceClickListener {
            val name = editProfileNameClientNameEditText.text
            presenter.saveName(name.toString())
        }
        editProfileNameClientNameEditText.showKeyboardAndRequestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setName(name: String) {
        editProfileNameClientNameEditText.setText(name)
        // Puts the cursor after the last character of the filled-in name.
        editProfileNameClientNameEditText.setSelection(editProfileNameClientNameEditText.text.length)
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun getContentLayoutId(): Int = layoutId
}
