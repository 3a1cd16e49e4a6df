/*
 * Lets the user edit a hitchhiking trip request: the request arrives in the fragment arguments and
 * goes to a Moxy-injected presenter, which pushes each field (origin, destination, day, time,
 * price, comment) back through the view methods for display. Each tap on a field calls the
 * presenter, which then calls back to open the matching picker: one of two paged address sheets, a
 * number picker for time, a platform DatePickerDialog, a price dialog or a comment dialog.
 * Listeners for those pickers are attached in onViewCreated, so the pickers must not be shown
 * before that has run.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gartebex.MonthNames
import com.gartebex.model.NamedEntry
import com.gartebex.model.TripRequest
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.PagingRecyclerView
import com.gartebex.ui.main.hitchhiking.dialogs.AddressAdapter
import com.gartebex.ui.main.hitchhiking.dialogs.AddressPickerDialog
import com.gartebex.ui.main.hitchhiking.dialogs.CommentDialog
import com.gartebex.ui.main.hitchhiking.dialogs.NumberPickerDialog
import com.gartebex.ui.main.hitchhiking.dialogs.PriceDialog
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.tintImageView
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_hitchhiking_edit_ticket.*
import moxy.presenter.InjectPresenter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

class HitchhikingEditTicketFragment : BaseFragment(), HitchhikingEditTicketView {

    @InjectPresenter
    lateinit var presenter: HitchhikingEditTicketPresenter

    private val layoutId: Int = R.layout.fragment_hitchhiking_edit_ticket

    private val originSheet by lazy { AddressPickerDialog() }

    /**
     * The sheet's list asks for more results by page number. Only forward paging is passed to the
     * presenter; loadPreviousPage does nothing.
     */
    private val originPagingListener by lazy {
        object : PagingRecyclerView.PagingListener {
            override fun loadNextPage(pageNumber: Int) {
                presenter.loadOriginPage(pageNumber)
            }

            override fun loadPreviousPage(pageNumber: Int) {
            }
        }
    }


    private val destinationSheet by lazy { AddressPickerDialog() }
    private val destinationPagingListener by lazy {
        object : PagingRecyclerView.PagingListener {
            override fun loadNextPage(pageNumber: Int) {
                presenter.loadDestinationPage(pageNumber)
            }

            override fun loadPreviousPage(pageNumber: Int) {
            }
        }
    }

    internal val timeDialog by lazy { NumberPickerDialog() }
    /**
     * Assigned in onViewCreated only when an activity is attached. showDayPicker and
     * dateSetListener read it, so they fail with UninitializedPropertyAccessException if called
     * before that assignment.
     */
    private lateinit var datePickerDialog: DatePickerDialog
    private val dateSetListener by lazy {
        // DatePickerDialog reports months zero-based (January is 0), and the presenter receives
        // that value unchanged.
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            presenter.setDate(year, monthOfYear, dayOfMonth)
            datePickerDialog.dismiss()
        }
    }

    internal val priceDialog by lazy { PriceDialog() }
    internal val commentDialog by lazy { CommentDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the presenter holds the request before any set*ForTicket
        // call. If the "dataForEditTickets" extra is missing, setTicketModel is not called.
        arguments?.getParcelable<TripRequest>("dataForEditTickets")?.let { presenter.setTicketModel(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(view)
        setupToolbar()
        originSheet.apply {
            // Each sheet starts with an adapter over a new empty list. Results are added later
            // through insertOriginAddresses or insertDestinationAddresses.
            setAdapter(
                AddressAdapter(ArrayList(), OriginSelectionCallback(this, this@HitchhikingEditTicketFragment)),
                originPagingListener
            )
            setQueryListener(OriginQueryCallback(this@HitchhikingEditTicketFragment))
            setTitle(R.string.origin_hitchhiking)
        }
        destinationSheet.apply {
            setAdapter(
                AddressAdapter(ArrayList(), DestinationSelectionCallback(this, this@HitchhikingEditTicketFragment)),
                destinationPagingListener
            )
            setQueryListener(DestinationQueryCallback(this@HitchhikingEditTicketFragment))
            setTitle(R.string.destination_hitchhiking)
        }
        timeDialog.setListener(TimeSelectionCallback(this))
        activity?.let {
            // The dialog opens on today's date. Setting minDate to the current time stops the user
            // from picking an earlier day.
            Calendar.getInstance().apply {
                datePickerDialog = DatePickerDialog(
                    it,
                    dateSetListener,
                    get(Calendar.YEAR),
                    get(Calendar.MONTH),
                    get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.datePicker.apply {
                    minDate = System.currentTimeMillis()
                }
            }
        }
        priceDialog.setListener(PriceSelectionCallback(this))
        commentDialog.setListener(CommentSubmitCallback(this))
        fragmentHitchhikingTicketOriginView.setOnDebounceClickListener {
            // Adding a DialogFragment that is already added throws, so a second tap while the
            // sheet is open is ignored. Clearing the list and searching with an empty query makes
            // each opening start from a fresh first page instead of the previous results.
            if (!originSheet.isAdded) {
                originSheet.show(childFragmentManager, null)
                clearOriginAddresses()
                presenter.searchOrigin("")
            }
        }
        fragmentHitchhikingTicketDestinationView.setOnDebounceClickListener {
            if (!destinationSheet.isAdded) {
                destinationSheet.show(childFragmentManager, null)
                clearDestinationAddresses()
                presenter.searchDestination("")
            }
        }
        // These taps go through the presenter, which supplies the current value by calling
        // showDayPicker, showTimePicker, showPriceDialog or showCommentDialog.
        fragmentHitchhikingTicketDayView.setOnClickListener { presenter.showDate() }
        fragmentHitchhikingTicketTimeView.setOnClickListener { presenter.showTime() }
        fragmentHitchhikingTicketPriceView.setOnClickListener { presenter.showPrice() }
        fragmentHitchhikingTicketCommentView.setOnClickListener { presenter.showComment() }
        fragmentHitchhikingEditTicketSaveTicketTextView.setOnDebounceClickListener { presenter.saveTicket() }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun insertOriginAddresses(addressesOrigin: List<NamedEntry>) {
        // Items are appended, not replaced, so paged results add up in the list until
        // clearOriginAddresses empties it.
        originSheet.addItems(addressesOrigin)
        originSheet.refresh()
    }

    override fun insertDestinationAddresses(addressesDestination: List<NamedEntry>) {
        destinationSheet.addItems(addressesDestination)
        destinationSheet.refresh()
    }

    override fun showTimePicker(hours: Int, minutes: Int) {
        if (!timeDialog.isAdded) {
            timeDialog.setTime(hours, minutes)
            timeDialog.show(childFragmentManager, null)
        }
    }

    override fun showDayPicker(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Moves the reused dialog to the date the presenter holds, so reopening it shows the last
        // chosen day and not the day the dialog was created.
        datePickerDialog.updateDate(year, monthOfYear, dayOfMonth)
        datePickerDialog.show()
    }

    override fun setDestinationAddressForTicket(addressName: String) {
        context?.let { fragmentHitchhikingTicketDestinationTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
        fragmentHitchhikingTicketDestinationImageView.tintImageView(R.color.colorPrimary)
        fragmentHitchhikingTicketDestinationTextView.text = addressName
    }

    override fun setCommentForTicket(comment: String) {
        // An empty comment puts back the placeholder text and the grey styling, so the field looks
        // unset again.
        if (comment.isNotEmpty()) {
            context?.let { fragmentHitchhikingTicketCommentTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
            fragmentHitchhikingTicketCommentImageView.tintImageView(R.color.colorPrimary)
            fragmentHitchhikingTicketCommentTextView.text = comment
        } else {
            context?.let { fragmentHitchhikingTicketCommentTextView.setTextColor(ContextCompat.getColor(it, R.color.colorHitchhikeGray)) }
            fragmentHitchhikingTicketCommentImageView.tintImageView(R.color.colorHitchhikeGray)
            fragmentHitchhikingTicketCommentTextView.setText(R.string.comment_hitchhiking)
        }
    }

    override fun setDayForTicket(month: Int, day: Int) {
        context?.let { fragmentHitchhikingTicketDayTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
        fragmentHitchhikingTicketDayImageView.tintImageView(R.color.colorPrimary)
        // month indexes MonthNames.monthNameIds, so it must be within that array's bounds. For
        // example, day 5 and month 2 give "5 " followed by the string at index 2, lowercased using
        // the default locale.
        val date = "$day ".plus(getString(MonthNames.monthNameIds[month])).toLowerCase()
        fragmentHitchhikingTicketDayTextView.text = date
    }

    override fun setPriceForTicket(price: String) {
        context?.let { fragmentHitchhikingTicketPriceTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
        fragmentHitchhikingTicketPriceImageView.tintImageView(R.color.colorPrimary)
        fragmentHitchhikingTicketPriceTextView.text = price
    }

    override fun setOriginAddressForTicket(addressName: String) {
        context?.let { fragmentHitchhikingTicketOriginTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
        fragmentHitchhikingTicketOriginImageView.tintImageView(R.color.colorPrimary)
        fragmentHitchhikingTicketOriginTextView.text = addressName
    }

    /**
     * The set*ForTicket methods replace the placeholder strings, so any text that differs from its
     * placeholder counts as chosen. This method only makes the button clickable and never turns it
     * back off.
     */
    override fun readyForSaveTicket() {
        // Saving becomes available once both the time and the day have been chosen
        if (fragmentHitchhikingTicketTimeTextView.text != getString(R.string.time_hitchhiking)
            && fragmentHitchhikingTicketDayTextView.text != getString(R.string.day_hitchhiking)
        ) {
            fragmentHitchhikingEditTicketSaveTicketTextView.isClickable = true
            fragmentHitchhikingEditTicketSaveTicketTextView.setBackgroundResource(R.drawable.bg_dialog_ok)
        }
    }

    /**
     * Removes every result and redraws the sheet. The origin click handler calls this before each
     * new search so results from different queries do not mix.
     */
    override fun clearOriginAddresses() {
        originSheet.clearItems()
        originSheet.refresh()
    }

    override fun clearDestinationAddresses() {
        destinationSheet.clearItems()
        destinationSheet.refresh()

    }

    override fun showPriceDialog(price: BigDecimal?) {
        if (!priceDialog.isAdded) {
            // A null price skips setPrice, so the dialog opens with whatever price it already
            // holds.
            price?.let {
                priceDialog.setPrice(it.toString())

            }
            priceDialog.show(childFragmentManager, null)
        }
    }

    override fun showCommentDialog(comment: String?) {
        if (!commentDialog.isAdded) {
            // A null comment is shown as empty text, which clears any earlier text in the reused
            // dialog.
            commentDialog.setComment(comment ?: "")
            commentDialog.show(childFragmentManager, null)
        }
    }

    override fun setTimeForTicket(time: String) {
        context?.let { fragmentHitchhikingTicketTimeTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
        fragmentHitchhikingTicketTimeImageView.tintImageView(R.color.colorPrimary)
        fragmentHitchhikingTicketTimeTextView.text = time
    }

    /**
     * Returns the layout resource stored in layoutId.
     */
    override fun getContentLayoutId(): Int {
        return layoutId
    }

    private fun setupToolbar() {
        toolbar.apply {
            // The back arrow calls presenter.openMyOrders.
            setupToolbar(this, R.drawable.ic_arrow_back_white_24dp) { presenter.openMyOrders() }
            setBackgroundResource(R.drawable.bg_my_address_gradient)
        }
        toolbarTitleTextView.apply {
            show()
            setText(R.string.hitchhiking_ticket_edition)
        }
    }
}
