/*
 * Drives the login screen. On first attach it loads the country list, maps it to Country models
 * and shows one as the initial choice; later it requests a registration code for the entered phone
 * number. A successful request opens the confirmation screen with the phone number and any
 * back-to-screen key. A failed country load replaces this screen with the fail screen. The loaded
 * countries stay in memory for the picker.
 */
package com.gartebex.ui.main.login

import com.gartebex.domain.usecase.AccountApi
import com.gartebex.domain.usecase.Order
import com.gartebex.model.Country
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.ConfirmRegistrationScreen
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.util.isConnectionError
import com.gartebex.util.performActionAndExit
import com.gartebex.util.performActionAndNavigateTo
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class LoginPresenter(
    private val router: Router,
    private val userRegistrationUseCase: AccountApi,
    private val profileUseCase: Order,
) : BasePresenter<LoginView>() {

    /**
     * Set from the fragment's arguments; null means no key is forwarded to the confirmation
     * screen.
     */
    private var backToScreenKey: String? = null
    private val countries = mutableListOf<Country>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A missing name, ISO code or phone code becomes an empty string, and a missing mask
        // becomes fourteen X placeholders, the same as the fragment's fallback hint.
        subscribe(
            upstream = userRegistrationUseCase.getCountries(),
            onSuccess = { onCountriesLoaded(it.map { country ->
                Country(
                    name = country.name.orEmpty(),
                    isoCode = country.isoCode.orEmpty(),
                    phoneCode = country.phoneCode.orEmpty(),
                    phoneMask = country.phoneMask ?: "XXXXXXXXXXXXXX"
                )
            })},
            onError = { onError(it) }
        )
    }

    private fun onError(error: Throwable) {
        viewState.hideKeyboard()
        timber.log.Timber.e(error)
        // isConnectionError tells the fail screen whether the failure was a connectivity problem.
        router.replaceScreen(FailScreen(FailScreenData(
            previousScreenKey = "agreementFragment",
            isConnectionError = error.isConnectionError()
        )))
    }

    private fun onCountriesLoaded(list: List<Country>) {
        countries.addAll(list)

        val iNeedToSort = countries.size > 1

        if (iNeedToSort) {
            countries.sortWith(SortComparator(0))
        }

        if (iNeedToSort) {
            countries.sortWith(SortComparator(1))
        }

        // The last country after sorting becomes the initial selection; an empty result shows
        // nothing.
        countries.lastOrNull()?.let { viewState.showCountry(it) }
    }

    private fun navigateToConfirm(phone: String) {
        router.performActionAndNavigateTo(
            screen = ConfirmRegistrationScreen(
                ConfirmRegistrationScreenData(
                    phoneNumber = phone,
                    backToScreenKey = backToScreenKey
                )
            )
        ) { viewState.hideKeyboard() }
    }

    fun navigateBack() = router.performActionAndExit {
        viewState.hideKeyboard()
    }

    fun showCountryPicker() {
        viewState.showCountries(countries)
    }

    /**
     * For "+1 (555) 123-4567" the filter yields "+15551234567", which is both sent and passed on
     * to the confirmation screen.
     */
    fun sendRegistrationCode(clientPhoneNumber: String) {
        // keep only the plus sign and digits
        val phone = clientPhoneNumber
            .filter { it in "+0123456789" }
        // Any failure of this request, not only a rejected number, is reported as an invalid
        // number.
        subscribe(
            upstream = userRegistrationUseCase.register(phone, "sms", profileUseCase.getName()),
            onSuccess = { navigateToConfirm(phone) },
            onError = { viewState.showInvalidNumberError() }
        )
    }

    fun setBackToScreenKey(key: String) {
        backToScreenKey = key
    }

    fun saveIsoCode(isoCode: String) {
        userRegistrationUseCase.setCountryIso(isoCode)
    }
}
