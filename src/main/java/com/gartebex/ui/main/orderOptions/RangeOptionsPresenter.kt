/*
 * Keeps the selected tariff and its options for the options screen and shows them with the
 * currency sign. It copies comment edits into AppStateStore and, when leaving, writes the tariff
 * and options back to the store.
 */
package com.gartebex.ui.main.orderOptions

import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Receipt
import com.gartebex.geo.toNetworkTariff
import com.gartebex.geo.toNetworkTariffOption
import com.gartebex.geo.toUiTariff
import com.gartebex.geo.toUiTariffOption
import com.gartebex.model.Tariff
import com.gartebex.model.TariffOption
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.util.performActionAndExit
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class RangeOptionsPresenter(
    private val router: Router,
    private val orderUseCase: AppStateStore,
    private val serviceUseCase: Receipt
) : BasePresenter<RangeOptionsView>() {

    private var selectedTariff: Tariff? = null
    private var options: List<TariffOption>? = null

    /**
     * Starts from whatever the store already holds, converted to UI models; either value stays
     * null if the store has none.
     */
    init {
        selectedTariff = orderUseCase.tariff?.toUiTariff()
        options = orderUseCase.tariffOptions?.map { it.toUiTariffOption() }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val currencySign = serviceUseCase.currencySign

        // With no stored options, the first tariff from Receipt is used when none was selected,
        // and its options are shown. Nothing is shown if Receipt has no tariffs.
        if (options == null) {
            val tariffs = serviceUseCase.tariffs
            if (tariffs != null) {
                if (selectedTariff == null) {
                    selectedTariff = tariffs.firstOrNull()
                }
                options = selectedTariff?.options
                options?.let {
                    viewState.showOptions(it, currencySign)
                }
            }
        } else {
            viewState.showOptions(options!!, currencySign)
        }

        // A missing comment is shown as an empty field.
        viewState.setComment(orderUseCase.comment ?: "")
    }

    fun onCommentChanged(textComment: String) {
        orderUseCase.comment = textComment
        if (textComment.isNotEmpty()) {
            viewState.showCloseButton()
        } else {
            viewState.hideCloseButton()
        }
    }

    fun navigateBack() {
        // The save is handed to performActionAndExit together with leaving the screen.
        router.performActionAndExit { saveOptions() }
    }

    private fun saveOptions() {
        viewState.hideKeyboard()
        orderUseCase.tariff = selectedTariff?.toNetworkTariff()
        options?.let { orderUseCase.tariffOptions = it.map { option -> option.toNetworkTariffOption() } }
    }

    fun setOptionChecked(optionId: Long, checked: Boolean) {
        // Sets the flag on the same list object that was passed to showOptions, and an unknown id
        // changes nothing.
        options?.firstOrNull { it.id == optionId }?.isSelected = checked
    }
}
