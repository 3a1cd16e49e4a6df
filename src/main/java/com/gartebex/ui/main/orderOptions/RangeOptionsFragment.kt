/*
 * Hosts the screen for picking tariff options and writing an order comment. It forwards user
 * actions to the presenter and applies the presenter's view commands to the option list, the
 * comment field and the clear button. The back press and the toolbar both call navigateBack, which
 * saves the options and leaves the screen.
 */
package com.gartebex.ui.main.orderOptions

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.TariffOption
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setAfterTextChanged
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class RangeOptionsFragment : BaseFragment(), RangeOptionsView {

    override fun getContentLayoutId() = R.layout.fragment_range_options

    @InjectPresenter
    lateinit var presenter: RangeOptionsPresenter


    /**
     * Back is always routed through the presenter so the options are saved before leaving, and
     * every call returns true.
     */
    override fun consumeBackPress(): Boolean {
        presenter.navigateBack()
        return true
    }

    override fun showOptions(optionsOrder: List<TariffOption>, sign: String) {
        // Each switch change reaches the presenter as an option id and a checked flag.
        val optionsAdapter = OptionsAdapter(optionsOrder, sign, object : ((Long, Boolean) -> Unit) {
            override fun invoke(optionId: Long, checked: Boolean) {
                presenter.setOptionChecked(optionId, checked)
            }
        })
        // Nested scrolling is off, and the view cache holds as many rows as there are options, so
        // rows scrolled out of view stay cached instead of being rebound.
        with(requireView().findViewById<RecyclerView>(R.id.contOptionRecyclerView)) {
            this.isNestedScrollingEnabled = false
            adapter = optionsAdapter
            setHasFixedSize(true)
            setItemViewCacheSize(optionsAdapter.itemCount)
        }
    }

    override fun showCloseButton() {
        requireView().findViewById<ImageView>(R.id.rangeOptionsEditCloseImageView).show()
    }

    override fun hideCloseButton() {
        requireView().findViewById<ImageView>(R.id.rangeOptionsEditCloseImageView).hide()
    }

    override fun setComment(commentOrder: String) {
        requireView().findViewById<EditText>(R.id.rangeOptionsEditText).setText(commentOrder)
    }

    override fun clearComment() {
        requireView().findViewById<EditText>(R.id.rangeOptionsEditText).text.clear()
    }

    override fun hideKeyboard() {
        requireView().findViewById<EditText>(R.id.rangeOptionsEditText).hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing is routed through viewState, so the command is recorded as well as applied.
        requireView().findViewById<ImageView>(R.id.rangeOptionsEditCloseImageView).setOnDebounceClickListener {
            presenter.viewState.clearComment()
        }
        requireView().findViewById<EditText>(R.id.rangeOptionsEditText).setAfterTextChanged {
            presenter.onCommentChanged(it.toString())
        }
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar)) {
            presenter.navigateBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
