/*
 * Shows a list of drivers' ride offers and lets the user narrow it by origin, destination, day and
 * time, acting as the Moxy view of HitchhikingFilterPresenter. Clicks go through
 * ActionClickListener and the listener objects here to the presenter, which calls back the view
 * methods to fill the address panels, redraw filter rows, append ticket pages or show a ticket in
 * a dialog. The panels, time picker, ticket adapter and ticket dialog are created once with the
 * fragment and reused for every show. The date picker is built in onViewCreated and must exist
 * before showDayPicker is called.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.gartebex.MonthNames
import com.gartebex.model.NamedEntry
import com.gartebex.model.RideOffer
import com.gartebex.model.RideSummary
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.PagingRecyclerView
import com.gartebex.ui.main.hitchhiking.dialogs.AddressAdapter
import com.gartebex.ui.main.hitchhiking.dialogs.AddressPickerDialog
import com.gartebex.ui.main.hitchhiking.dialogs.DriverTicketDialog
import com.gartebex.ui.main.hitchhiking.dialogs.NumberPickerDialog
import com.gartebex.util.changeContentWithAnimation
import com.gartebex.util.hideKeyboard
import com.gartebex.util.localDateTimeToDayAndMonthWithTime
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.tintImageView
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_hitchhiking_filter.*
import kotlinx.android.synthetic.main.fragment_hitchhiking_filter.view.*
import moxy.presenter.InjectPresenter
import java.util.Calendar

class HitchhikingFilterFragment : BaseFragment(), HitchhikingFilterView
{
    // Injected by Moxy; ActionClickListener and every listener object below reach the presenter
    // through this field.
    @InjectPresenter
    lateinit var presenter: HitchhikingFilterPresenter

    override fun getContentLayoutId() = layoutId

    // Drops all tickets before a fresh result set arrives and ends the loading state of the paging
    // list.
    override fun clearDriversTickets()
    {
        ticketAdapter.items.clear()
        ticketAdapter.notifyDataSetChanged()
        fragmentHitchhikingFilterDriversTicketsRecyclerView.finishLoading()
    }

    override fun setCurrencySign(currencySign: String) = ticketAdapter.setCurrencySign(currencySign)

    override fun insertDriversTickets(shortTickets: List<RideSummary>)
    {
        ticketAdapter.items.addAll(shortTickets)
        // The inserted range starts at the old size: with 10 items and 5 new ones, size becomes
        // 15, so the range starts at 15 - 5 = 10 with count 5.
        ticketAdapter.notifyItemRangeInserted(ticketAdapter.items.size - shortTickets.size, shortTickets.size)
        // Kotlin synthetic view lookups are nullable, so the safe call skips finishLoading when
        // the fragment has no view.
        fragmentHitchhikingFilterDriversTicketsRecyclerView?.finishLoading()
    }

    override fun showDriverTicket(driverTicket: RideOffer, currencySign: String)
    {
        // The reused dialog is filled with the chosen ticket before it is shown.
        with(driverTicketDialog) {
            setRoute("${driverTicket.origin} - ${driverTicket.destination}")
            // The rounded cost is followed directly by the currency sign, with no space between
            // them.
            setPrice(driverTicket.cost.toRoundWithoutZero() + currencySign)
            // Details are only set when the ticket has them.
            driverTicket.details?.let { setDetails(it) }
            // The driver's last name is shortened to its first letter and a dot. lastName.take(1)
            // gives an empty string if the last name is empty.
            setDriverInfo(
                "${driverTicket.driver.firstName}  ${driverTicket.driver.lastName.take(1)}.",
                "${driverTicket.carInfo.brand} ${driverTicket.carInfo.model}",
            )
        }
        driverTicketDialog.setDateTime(driverTicket.desiredDateTime.localDateTimeToDayAndMonthWithTime(context))
        // The dialog is shown only when it is not already added, visible or opened, so selecting
        // another ticket while it is up only refreshes its content.
        if (!driverTicketDialog.isAdded && !driverTicketDialog.isVisible && !driverTicketDialog.isOpened && !driverTicketDialog.isAdded)
        {
            driverTicketDialog.setDismissible(true)
            driverTicketDialog.show(childFragmentManager, null)
        }
    }

    override fun clearOriginAddresses()
    {
        originPanel.clearAddresses()
        originPanel.refresh()
    }

    // Hands the addresses to the destination panel and redraws it.
    override fun insertDestinationAddresses(addressesDestination: List<NamedEntry>)
    {
        destinationPanel.setAddresses(addressesDestination)
        destinationPanel.refresh()
    }

    override fun clearDestinationAddresses()
    {
        destinationPanel.clearAddresses()
        destinationPanel.refresh()
    }

    override fun insertOriginAddresses(addressesOrigin: List<NamedEntry>)
    {
        originPanel.setAddresses(addressesOrigin)
        originPanel.refresh()
    }

    override fun setDestinationAddressInFilter(addressName: String)
    {
        // A non-empty name fills the row and turns the arrow into a close icon handled by
        // SecondButtonClickListener. An empty name restores the placeholder text, grey tint and
        // arrow.
        fragmentHitchhikingFilterDestinationIconImageView.changeContentWithAnimation {
            if(addressName.isNotEmpty())
            {
                fragmentHitchhikingFilterDestinationTextView.text = addressName
                context?.let{ fragmentHitchhikingFilterDestinationTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
                fragmentHitchhikingFilterDestinationImageView.tintImageView(R.color.colorPrimary)
                fragmentHitchhikingFilterDestinationIconImageView.setOnClickListener(SecondButtonClickListener(this))
                fragmentHitchhikingFilterDestinationIconImageView.setImageResource(R.drawable.ic_close_gray)
            }
            else
            {
                val destStr=getString(R.string.destination_hitchhiking)
                fragmentHitchhikingFilterDestinationTextView.text = destStr
                context?.let{ fragmentHitchhikingFilterDestinationTextView.setTextColor(ContextCompat.getColor(it, R.color.colorHitchhikeGray)) }
                fragmentHitchhikingFilterDestinationImageView.tintImageView(R.color.colorHitchhikeGray)
                // With the listener removed, the arrow icon has no click action of its own.
                fragmentHitchhikingFilterDestinationIconImageView.setOnClickListener(null)
                fragmentHitchhikingFilterDestinationIconImageView.setImageResource(R.drawable.ic_arrow_right)
            }
        }
        // The panel is dismissed in both cases, so picking an address and clearing one both close
        // it.
        destinationPanel.dismiss()
    }

    override fun setOriginAddressInFilter(addressName: String)
    {
        // Same as the destination row, but a set origin's close icon goes to
        // ThirdButtonClickListener.
        fragmentHitchhikingFilterOriginInteractImageView.changeContentWithAnimation {
            if(addressName.isNotEmpty())
            {
                fragmentHitchhikingFilterOriginTextView.text = addressName
                context?.let{ fragmentHitchhikingFilterOriginTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
                fragmentHitchhikingFilterOriginImageView.tintImageView(R.color.colorPrimary)

                fragmentHitchhikingFilterOriginInteractImageView.setOnClickListener(ThirdButtonClickListener(this))
                fragmentHitchhikingFilterOriginInteractImageView.setImageResource(R.drawable.ic_close_gray)
            }
            else
            {
                val str=getString(R.string.origin_hitchhiking)
                fragmentHitchhikingFilterOriginTextView.text = str
                context?.let{ fragmentHitchhikingFilterOriginTextView.setTextColor(ContextCompat.getColor(it, R.color.colorHitchhikeGray)) }
                fragmentHitchhikingFilterOriginImageView.tintImageView(R.color.colorHitchhikeGray)
                fragmentHitchhikingFilterOriginInteractImageView.setOnClickListener(null)
                fragmentHitchhikingFilterOriginInteractImageView.setImageResource(R.drawable.ic_arrow_right)
            }
        }
        originPanel.dismiss()
    }

    override fun showTimePicker(hour: Int, minute: Int)
    {
        // The isAdded check keeps repeated clicks from showing the same dialog fragment twice.
        if (!timePickerDialog.isAdded)
        {
            timePickerDialog.setInitialTime(hour, minute)
            timePickerDialog.show(childFragmentManager, null)
        }
    }

    // Assigned in onViewCreated only when the fragment has an activity. Any use before that throws
    // UninitializedPropertyAccessException.
    lateinit var datePickerDialog: DatePickerDialog

    // The month is zero-based, as DatePickerDialog expects.
    override fun showDayPicker(year: Int, month: Int, day: Int)
    {
        datePickerDialog.updateDate(year, month, day)
        datePickerDialog.show()
    }

    override fun setDayInFilter(month: Int, day: Int)
    {
        fragmentHitchhikingFilterDayIconImageView.changeContentWithAnimation {
            // A month or day of -1 means no day is chosen, and the row falls back to its
            // placeholder.
            if (month != -1 && day != -1)
            {
                context?.let { c -> fragmentHitchhikingFilterDayTextView.setTextColor(ContextCompat.getColor(c, R.color.colorGrey)) }
                fragmentHitchhikingFilterDayImageView.tintImageView(R.color.colorPrimary)
                // The month is used as is to index MonthNames.monthNameIds, so it must be the
                // zero-based month that the date picker passes on. The text is the day, a space
                // and that month name, lowercased in the default locale.
                val dateText = "$day ${getString(MonthNames.monthNameIds[month])}".toLowerCase()
                fragmentHitchhikingFilterDayTextView.text = dateText
                fragmentHitchhikingFilterDayIconImageView.setOnClickListener(FirstButtonClickListener(this))
                fragmentHitchhikingFilterDayIconImageView.setImageResource(R.drawable.ic_close_gray)
            }
            else
            {
                context?.let { fragmentHitchhikingFilterDayTextView.setTextColor(ContextCompat.getColor(it, R.color.colorHitchhikeGray)) }
                fragmentHitchhikingFilterDayTextView.text=getString(R.string.day_hitchhiking)
                fragmentHitchhikingFilterDayImageView.tintImageView(R.color.colorHitchhikeGray)
                fragmentHitchhikingFilterDayIconImageView.setOnClickListener(null)
                fragmentHitchhikingFilterDayIconImageView.setImageResource(R.drawable.ic_arrow_right)
            }
        }
    }

    override fun setTimeInFilter(time: String)
    {
        fragmentHitchhikingFilterTimeIconImageView.changeContentWithAnimation {
            // A non-empty time shows a close icon handled by ResetTimeClickListener; an empty
            // string restores the placeholder.
            if(time.isNotEmpty())
            {
                context?.let { fragmentHitchhikingFilterTimeTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
                fragmentHitchhikingFilterTimeImageView.tintImageView(R.color.colorPrimary)
                fragmentHitchhikingFilterTimeTextView.text=time
                fragmentHitchhikingFilterTimeIconImageView.setOnClickListener(ResetTimeClickListener(this))
                fragmentHitchhikingFilterTimeIconImageView.setImageResource(R.drawable.ic_close_gray)
            }
            else
            {
                context?.let { fragmentHitchhikingFilterTimeTextView.setTextColor(ContextCompat.getColor(it, R.color.colorHitchhikeGray)) }
                fragmentHitchhikingFilterTimeTextView.text=getString(R.string.time_hitchhiking)
                fragmentHitchhikingFilterTimeImageView.tintImageView(R.color.colorHitchhikeGray)
                fragmentHitchhikingFilterTimeIconImageView.setOnClickListener(null)
                fragmentHitchhikingFilterTimeIconImageView.setImageResource(R.drawable.ic_arrow_right)
            }
        }
        // The time picker is closed after every time update, whether a time was set or cleared.
        timePickerDialog.dismiss()
    }

    override fun callToDriver(phone: String)
    {
        // ACTION_DIAL with a tel: URI opens a dialer with the number filled in but does not place
        // the call. The chooser lets the user pick the app, titled with R.string.call.
        val dialIntent = Intent.createChooser(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$phone")
            ), getString(R.string.call)
        )
        startActivity(dialIntent)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard(view)
        initToolbar()
        // Each panel gets an empty adapter whose pick callback reports the chosen address, plus a
        // paging listener that asks the presenter for further pages.
        originPanel.setAdapter(AddressAdapter(ArrayList(), OriginAddressPicked(this)), originListener)
        originPanel.setPatternListener(OriginPatternChanged(this))
        originPanel.setTitleRes(R.string.origin_hitchhiking)
        destinationPanel.setAdapter(AddressAdapter(ArrayList(), DestinationAddressPicked(this)), destinationListener)
        destinationPanel.setPatternListener(DestinationPatternChanged(this))
        destinationPanel.setTitleRes(R.string.destination_hitchhiking)

        timePickerDialog.setListener(TimeSelectedListener(this))

        activity?.let {
            // The picker starts on today's date, read from the default Calendar.
            val calendar = Calendar.getInstance()
            with(calendar) {
                val year = get(Calendar.YEAR)
                val month = get(Calendar.MONTH)
                val day = get(Calendar.DAY_OF_MONTH)
                datePickerDialog = DatePickerDialog(it, dateSetListener, year, month, day)
                with(datePickerDialog)
                {
                    with(datePicker)
                    {
                        // Days before the current moment cannot be picked.
                        minDate = System.currentTimeMillis()
                    }
                }
            }
        }
        with(view.fragmentHitchhikingFilterDriversTicketsRecyclerView){
            // Scrolling the ticket list asks for more pages through HitchhikingPagingListener.
            setPagingListener(HitchhikingPagingListener(this@HitchhikingFilterFragment))
            adapter = ticketAdapter
            with(this)
            {
                val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // The divider is added only if its drawable resolves.
                ContextCompat.getDrawable(context, R.drawable.driver_ticket_selector)?.
                let {
                    divider.setDrawable(it)
                    addItemDecoration(divider)
                }
            }

        }
        with(driverTicketDialog)
        {
            // Tapping the dialog's details action asks the presenter to call the driver.
            setOnDetailsClick { presenter.callDriver() }
        }
        with(view)
        {
            // These indices must match the branches in ActionClickListener: 0 history, 1 origin, 2
            // destination, 3 time, 4 day, 5 create ticket.
            fragmentHitchhikingFilterHistoryImageView.setOnDebounceClickListener(ActionClickListener(0, this@HitchhikingFilterFragment))
            fragmentHitchhikingFilterOriginView.setOnDebounceClickListener(ActionClickListener(1, this@HitchhikingFilterFragment))
            fragmentHitchhikingFilterDestinationView.setOnDebounceClickListener(ActionClickListener(2, this@HitchhikingFilterFragment))
            fragmentHitchhikingFilterTimeView.setOnDebounceClickListener(ActionClickListener(3, this@HitchhikingFilterFragment))
            fragmentHitchhikingFilterDayView.setOnDebounceClickListener(ActionClickListener(4, this@HitchhikingFilterFragment))
            fragmentHitchhikingFilterCreateTicketTextView.setOnDebounceClickListener(ActionClickListener(5, this@HitchhikingFilterFragment))
        }
    }

    // Only delegates to the base class; no views or listeners are released here.
    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    private fun initToolbar()
    {
        // The toolbar's back arrow sends navigation back through the presenter, not straight
        // through the activity.
        requireView().toolbar.setupToolbar(R.drawable.ic_arrow_back_white_24dp) { presenter.navigateBack() }
        requireView().toolbar.setBackgroundResource(R.drawable.bg_my_address_gradient)
        with(requireView().toolbarTitleTextView) {
            show()
            setText(R.string.hitchhiking)
        }
    }

    private val layoutId = R.layout.fragment_hitchhiking_filter

    // Internal so that ActionClickListener can check isAdded and show the panel. One instance
    // serves every show.
    internal val originPanel = AddressPickerDialog()
    private val originListener = object : PagingRecyclerView.PagingListener
    {
        // Page changes need no action here; only page loads are forwarded.
        override fun onPageChanged(page: Int)
        {
        }

        // The requested page number goes unchanged to the presenter, which answers through
        // insertOriginAddresses.
        override fun onLoadPage(page: Int) = presenter.loadOriginPage(page)
    }
    internal val destinationPanel = AddressPickerDialog()
    private val destinationListener = object : PagingRecyclerView.PagingListener
    {
        override fun onPageChanged(page: Int)
        {
        }

        // Same as the origin listener, but answered through insertDestinationAddresses.
        override fun onLoadPage(page: Int) = presenter.loadDestinationPage(page)
    }
    private val timePickerDialog = NumberPickerDialog()
    // The chosen date goes to the presenter with a zero-based month, which later comes back
    // through setDayInFilter.
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> presenter.setDate(year, month, dayOfMonth) }

    // Starts empty and is filled by insertDriversTickets. Tapping a ticket sends it to
    // presenter.onDriverTicketSelected.
    private val ticketAdapter = TicketAdapter(ArrayList()) { presenter.onDriverTicketSelected(it) }
    private val driverTicketDialog = DriverTicketDialog()

}
