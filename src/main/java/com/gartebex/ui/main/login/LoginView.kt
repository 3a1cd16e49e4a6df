/*
 * Contract between LoginPresenter and LoginFragment. Under AddToEndSingleStrategy only the latest
 * showCountry call is replayed to a re-attached view, while SkipStrategy commands reach only a
 * view that is attached at the time.
 */
package com.gartebex.ui.main.login

import com.gartebex.model.Country
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface LoginView : MvpView {

    fun showCountry(country: Country)

    @StateStrategyType(SkipStrategy::class)
    fun showCountries(countries: List<Country>)

    @StateStrategyType(SkipStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(SkipStrategy::class)
    fun showInvalidNumberError()
}
