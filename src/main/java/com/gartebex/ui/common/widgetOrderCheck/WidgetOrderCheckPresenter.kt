/*
 * Keeps the check lists set by the fragment and, on first view attach, sends them to the view with
 * the current service's currency sign.
 */
package com.gartebex.ui.common.widgetOrderCheck

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.model.TitledCost
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class WidgetOrderCheckPresenter(
    private val generalDataSource: DataRepositoryImpl
) : BasePresenter<WidgetOrderCheckView>() {

    /**
     * While this is null nothing is shown, even if the additional list is set.
     */
    private var checkItems: ArrayList<TitledCost>? = null
    private var additionalCheckItems: ArrayList<TitledCost>? = null

    fun setCheckItems(checkItems: ArrayList<TitledCost>?,
                      additionalCheckItems: ArrayList<TitledCost>?) {
        this.checkItems = checkItems
        this.additionalCheckItems = additionalCheckItems
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        checkItems?.let {
            // A missing settings or currency gives an empty sign.
            val sign = generalDataSource.getCurrentService().get().settings?.currency?.sign ?: ""
            viewState.showCheckItems(it, additionalCheckItems, sign)
        }
    }
}
