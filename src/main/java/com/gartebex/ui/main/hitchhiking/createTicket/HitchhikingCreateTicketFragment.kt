/*
 * Drives a Moxy screen for building a hitchhiking ticket. Taps and picker results go to
 * HitchhikingCreateTicketPresenter, and the presenter answers through the CreateTicketView methods
 * here. Origin and destination each use an AddressPickerDialog whose paging listener asks the
 * presenter for more pages. Day, time, price and comment each have their own dialog, and the
 * matching set...ForTicket call switches that row from placeholder to filled styling. The dialogs
 * exist from construction, but their adapters, listeners and the date picker are wired only in
 * onViewCreated, so presenter callbacks that open them rely on that having run.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import com.gartebex.MonthNames
import com.gartebex.model.NamedEntry
import com.gartebex.model.PlaceDetails
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.PagingRecyclerView.PagingListener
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
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_hitchhiking_ticket.*
import moxy.presenter.InjectPresenter

class HitchhikingCreateTicketFragment : BaseFragment(), CreateTicketView {

    @InjectPresenter
    lateinit var presenter: HitchhikingCreateTicketPresenter

    override fun getContentLayoutId() = R.layout.fragment_hitchhiking_ticket

    private fun initToolbar() {
        // The back arrow hands navigation to the presenter instead of popping the back stack here.
        toolbar.setupToolbar(R.drawable.ic_arrow_back_white_24dp) {
            presenter.goBack()
        }
        toolbar.setBackgroundResource(R.drawable.bg_my_address_gradient)
        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.hitchhiking_ticket_creation)

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    // origin
    private val originSheet = AddressPickerDialog()
    /**
     * Empties the origin sheet's list and redraws it, so results from an earlier query do not
     * linger before a new one arrives.
     */
    override fun clearOriginAddresses() {
        originSheet.clearAddresses()
        originSheet.refresh()
    }

    /**
     * Passes a batch of origin entries from the presenter to the sheet and refreshes it so the
     * list shows them.
     */
    override fun insertOriginAddresses(addressesOrigin: List<NamedEntry>) {
        originSheet.setAddresses(addressesOrigin)
        originSheet.refresh()
    }

    /**
     * Marks the origin row as filled with grey text and a primary-tinted icon. When no context is
     * attached, the colour change is skipped but the text is still set.
     */
    override fun setOriginAddressForTicket(addressName: String) {
        context?.let {
            fragmentHitchhikingTicketOriginTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey))
        }
        fragmentHitchhikingTicketOriginImageView.tintImageView(R.color.colorPrimary)
        fragmentHitchhikingTicketOriginTextView.text = addressName
    }

    /**
     * Only forward paging is supported: onLoadMore passes the index to the presenter, and
     * onLoadPrevious ignores it.
     */
    private val originListener = object : PagingListener {
        override fun onLoadMore(index: Int) {
            presenter.loadOriginPage(index)
        }

        override fun onLoadPrevious(index: Int) {
        }
    }

    // destination
    private val destinationSheet = AddressPickerDialog()
    /**
     * Destination counterpart of clearOriginAddresses, used before a fresh destination query.
     */
    override fun clearDestinationAddresses() {
        destinationSheet.clearAddresses()
        destinationSheet.refresh()
    }
    override fun insertDestinationAddresses(addressesDestination: List<NamedEntry>) {
        destinationSheet.setAddresses(addressesDestination)
        destinationSheet.refresh()
    }

    /**
     * Same filled styling as the origin row, applied to the destination row.
     */
    override fun setDestinationAddressForTicket(addressName: String) {
        context?.let {
            fragmentHitchhikingTicketDestinationTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey))
        }
        fragmentHitchhikingTicketDestinationImageView.tintImageView(R.color.colorPrimary)
        fragmentHitchhikingTicketDestinationTextView.text = addressName
    }

    private val destinationListener = object : PagingListener {
        override fun onLoadMore(index: Int) {
            presenter.loadDestinationPage(index)
        }

        override fun onLoadPrevious(index: Int) {
        }
    }

    // date
    private lateinit var datePickerDialog: DatePickerDialog

    /**
     * Moves the dialog built in onViewCreated to the presenter's date before showing it. The
     * dialog is a lateinit field, so this throws if no activity was attached when the view was
     * created.
     */
    override fun showDayPicker(year: Int, month: Int, dayOfMonth: Int) {
        datePickerDialog.updateDate(year, month, dayOfMonth)
        datePickerDialog.show()
    }

    override fun setDayForTicket(monthIndex: Int, day: Int) {
        context?.let {
            fragmentHitchhikingTicketDayTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey))
        }
        fragmentHitchhikingTicketDayImageView.tintImageView(R.color.colorPrimary)

        // monthIndex must lie within MonthNames.monthNameIds. For example, day 5 with index 2
        // gives "5 " followed by the third month name, all lowercased in the default locale.
        val date = "$day ${getString(MonthNames.monthNameIds[monthIndex])}".toLowerCase()

        fragmentHitchhikingTicketDayTextView.text = date

    }

    /**
     * Forwards the picked date unchanged, with the month still zero-based as DatePicker reports
     * it.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, day: Int ->
            presenter.onDateSet(year, month, day)
        }

    // time
    internal val timeSheet = NumberPickerDialog()

    override fun showTimePicker(hour: Int, minute: Int) {
        // The isAdded check stops a second show while the sheet is already attached, for example
        // after a double tap.
        if (!timeSheet.isAdded) {
            timeSheet.setTime(hour, minute)
            timeSheet.show(childFragmentManager, null)
        }
    }

    override fun setTimeForTicket(time: String) {
        context?.let {
            fragmentHitchhikingTicketTimeTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey))
        }
        fragmentHitchhikingTicketTimeImageView.tintImageView(R.color.colorPrimary)
        fragmentHitchhikingTicketTimeTextView.text = time
    }

    // price
    private val priceDialog = PriceDialog()

    /**
     * Closes the price dialog once the presenter has sent back the accepted price, then fills the
     * row.
     */
    override fun setPriceForTicket(price: String) {
        context?.let {
            fragmentHitchhikingTicketPriceTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey))
        }
        fragmentHitchhikingTicketPriceImageView.tintImageView(R.color.colorPrimary)
        priceDialog.dismiss()
        fragmentHitchhikingTicketPriceTextView.text = price
    }

    override fun showPriceDialog(price: BigDecimal?) {
        if (!priceDialog.isAdded) {
            // A null price leaves the dialog's current text alone. Otherwise the BigDecimal's
            // toString is used, so 12.50 shows as "12.50".
            price?.let { priceDialog.setPrice(it.toString()) }
            priceDialog.show(childFragmentManager, null)
        }
    }

    // comment
    private val commentDialog = CommentDialog()

    override fun setCommentForTicket(comment: String) {
        // A non-empty comment turns the trailing icon into a close button whose click sends an
        // empty comment to the presenter.
        if (comment.isNotEmpty()) {
            fragmentHitchhikingTicketCommentInteractionImageView.setImageResource(R.drawable.ic_close_gray)
            context?.let {
                fragmentHitchhikingTicketCommentTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey))
            }
            fragmentHitchhikingTicketCommentImageView.tintImageView(R.color.colorPrimary)
            fragmentHitchhikingTicketCommentTextView.text = comment
            fragmentHitchhikingTicketCommentInteractionImageView.setOnClickListener { presenter.onCommentChanged("") }
        } else {
            fragmentHitchhikingTicketCommentInteractionImageView.setImageResource(R.drawable.ic_arrow_right)
            context?.let {
                fragmentHitchhikingTicketCommentTextView.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.colorHitchhikeGray
                    )
                )
            }
            fragmentHitchhikingTicketCommentImageView.tintImageView(R.color.colorHitchhikeGray)
            fragmentHitchhikingTicketCommentTextView.setText(R.string.comment_hitchhiking)
            fragmentHitchhikingTicketCommentInteractionImageView.setOnClickListener(null)
        }
        // The comment dialog is dismissed in both branches.
        commentDialog.dismiss()
    }
    override fun showCommentDialog(comment: String?) {
        if (!commentDialog.isAdded) {
            // A null comment opens the dialog with empty text.
            commentDialog.setComment(comment ?: "")
            commentDialog.show(childFragmentManager, null)
        }
    }

    override fun readyForCreateTicket() {
        // Readiness is judged from the on-screen text. Save turns on only when both the time and
        // day rows no longer show their placeholder strings. This method never makes save
        // unclickable again.
        if (fragmentHitchhikingTicketTimeTextView.text != getString(R.string.time_hitchhiking)
        && fragmentHitchhikingTicketDayTextView.text != getString(R.string.day_hitchhiking)) {
            fragmentHitchhikingCreateTicketSaveTicketTextView.isClickable = true
            fragmentHitchhikingCreateTicketSaveTicketTextView.setBackgroundResource(R.drawable.bg_dialog_ok)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments hold PlaceDetails under "dataForCreateTickets", they go to the
        // presenter in onCreate, before any view exists. Without that argument nothing is applied.
        arguments?.getParcelable<PlaceDetails>("dataForCreateTickets")
            ?.let { mPlaceDetails ->
                presenter.onFilterApplied(mPlaceDetails)
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.hideKeyboard()
        initToolbar()

        // Each sheet gets an empty adapter whose row listener holds both the sheet and this
        // fragment, plus the paging listener that loads further pages.
        originSheet.setAdapter(AddressAdapter(ArrayList(), OriginSheetListener(originSheet, this@HitchhikingCreateTicketFragment)), originListener)
        originSheet.setCallback(OriginCallback(this@HitchhikingCreateTicketFragment))
        originSheet.setTitle(R.string.origin_hitchhiking)

        destinationSheet.setAdapter(AddressAdapter(ArrayList(), DestinationSheetListener(destinationSheet, this@HitchhikingCreateTicketFragment)), destinationListener)
        destinationSheet.setCallback(DestinationCallback(this@HitchhikingCreateTicketFragment))
        destinationSheet.setTitle(R.string.destination_hitchhiking)

        timeSheet.setListener(TimeCallback(this))

        // The date picker needs an activity; without one it stays uninitialized
        activity?.let { activity ->
            val today = Calendar.getInstance()
            datePickerDialog = DatePickerDialog(
                activity,
                dateSetListener,
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)
            )
            // The picker starts on today, and minDate set to the current time prevents choosing an
            // earlier day.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        }

        priceDialog.setListener(PriceCallback(this))

        commentDialog.setListener(CommentListener(this))

        // Save and the two address rows use debounced clicks. The remaining rows use plain click
        // listeners.
        fragmentHitchhikingCreateTicketSaveTicketTextView.setOnDebounceClickListener { presenter.onCreateClick() }
        // Opening a sheet clears its old results and sends an empty query, so the presenter
        // refills the list from the start.
        fragmentHitchhikingTicketOriginView.setOnDebounceClickListener {
            if (!originSheet.isAdded) {
                originSheet.show(childFragmentManager, null)
                clearOriginAddresses()
                presenter.onOriginQueryChanged("")
            }
        }
        fragmentHitchhikingTicketDestinationView.setOnDebounceClickListener {
            if (!destinationSheet.isAdded) {
                destinationSheet.show(childFragmentManager, null)
                clearDestinationAddresses()
                presenter.onDestinationQueryChanged("")
            }
        }
        fragmentHitchhikingTicketDayView.setOnClickListener { presenter.onDayClicked() }
        fragmentHitchhikingTicketTimeView.setOnClickListener { presenter.onTimeClick() }
        fragmentHitchhikingTicketPriceView.setOnClickListener { presenter.onPriceClick() }
        fragmentHitchhikingTicketCommentView.setOnClickListener { presenter.onCommentClick() }

    }

}
