/*
 * Shows the phone-login screen: a country selector with flag and dialing code, a masked phone
 * field, and buttons to clear the number or send it. It is the Moxy view for LoginPresenter. The
 * presenter picks the initial country and supplies the list for the picker dialog, and each
 * country applied here goes back to the presenter through saveIsoCode. User actions are forwarded
 * to the presenter, which replies through the LoginView methods.
 */
package com.gartebex.ui.main.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.mapicons.CountryFlags
import com.gartebex.model.Country
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.showKeyboardAndRequestFocus
import com.gartebex.util.showToast
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class LoginFragment: BaseFragment(), LoginView {

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    override fun getContentLayoutId() = R.layout.fragment_login

    /**
     * The mask listener now attached to the phone field, kept so it can be removed before another
     * country installs its own.
     */
    private var phoneWatcher: MaskedTextChangedListener? = null

    /**
     * Back presses are always consumed here, and leaving the screen is left to the presenter's
     * navigation.
     */
    override fun consumeBackPress() = true.also { presenter.navigateBack() }

    /**
     * Resets the phone field for a new country: the typed number is cleared, the code and flag are
     * updated, the hint becomes the country's mask and the ISO code is stored through the
     * presenter.
     */
    private fun applyCountry(country: Country) {
        val phoneCode = "+${country.phoneCode}"
        val isoCode = country.isoCode
        // a country without an ISO code gets a generic hint
        val phoneMask = if (isoCode == "") "XXXXXXXXXXXXXX" else country.phoneMask

        requireView().findViewById<EditText>(R.id.loginPhoneNumberEditText).text.clear()
        requireView().findViewById<TextView>(R.id.loginCountryPhoneCodeEditText).text = phoneCode

        val flagResId = CountryFlags.getFlag(isoCode.lowercase())
        val flagImageView = requireView().findViewById<ImageView>(R.id.loginCountryFlagImageView)
        // A country missing from CountryFlags hides the image rather than leaving the previous
        // country's flag visible.
        if (flagResId != null) {
            flagImageView.setImageResource(flagResId)
            flagImageView.show()
        } else {
            flagImageView.hide()
        }

        val editText = requireView().findViewById<EditText>(R.id.loginPhoneNumberEditText)
        editText.hint = phoneMask
        presenter.saveIsoCode(isoCode)
        // Without removing the old listener, both masks would reformat the same text on every
        // edit.
        phoneWatcher?.let {
            editText.removeTextChangedListener(it)
        }
        val mask = country.formatPhoneMask()
        val phoneNumberWatcher = MaskedTextChangedListener(mask, editText)
        phoneWatcher = phoneNumberWatcher
        editText.addTextChangedListener(phoneNumberWatcher)
        // The same listener also receives the field's focus changes.
        editText.onFocusChangeListener = phoneNumberWatcher
    }

    override fun showCountry(country: Country) {
        applyCountry(country)
    }

    override fun showCountries(countryList: List<Country>) {
        // No dialog is shown while the list is empty or once the fragment has left its activity.
        if (countryList.isEmpty()) {
            return
        }
        val activity = activity ?: return
        val dialogView = LayoutInflater
            .from(activity)
            .inflate(R.layout.dialog_pick_country, null)
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .create()

        val countryRecyclerView = dialogView.findViewById<RecyclerView>(R.id.dialogPickCountryRecyclerView)
        countryRecyclerView.removeAllViews()
        countryRecyclerView.layoutManager = LinearLayoutManager(countryRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Choosing a row applies the country the same way the presenter's showCountry does, then
        // closes the dialog.
        countryRecyclerView.adapter = CountryAdapter(countryList) {
            applyCountry(it)
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This argument is optional; when present it goes to the presenter, which forwards it to
        // the confirmation screen.
        arguments?.getString("isBackToScreenKey")?.let {
            presenter.setBackToScreenKey(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar) { presenter.navigateBack() }

        val phoneNumberEditText = view.findViewById<EditText>(R.id.loginPhoneNumberEditText)
        phoneNumberEditText.showKeyboardAndRequestFocus()
        view.findViewById<View>(R.id.loginDropDownView).setOnDebounceClickListener {
            presenter.showCountryPicker()
        }
        view.findViewById<ImageView>(R.id.loginEraseNumberImageView).setOnDebounceClickListener {
            phoneNumberEditText.text.clear()
        }
        // The prefix and the masked number are joined with a space, so "+1" and "(555) 123-4567"
        // become "+1 (555) 123-4567", and the presenter strips the formatting before sending.
        view.findViewById<ImageView>(R.id.loginNextImageView).setOnDebounceClickListener {
            val phoneNumberPrefix = view.findViewById<TextView>(R.id.loginCountryPhoneCodeEditText).text.toString()
            val phoneNumber = phoneNumberEditText.text.toString()
            presenter.sendRegistrationCode("$phoneNumberPrefix $phoneNumber")
        }
    }

    override fun showInvalidNumberError() {
        showToast(R.string.login_registration_invalid_number_message)
    }
}
