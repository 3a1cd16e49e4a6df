/*
 * Shows the user's trip requests in one paged list and lets them open, edit or delete a request
 * through one of two reused dialogs. The fragment is a passive Moxy view. A row tap goes to
 * presenter.showTicket, which calls back showHistoryTicket or showActiveTicket. The dialog buttons
 * come back here, where the dialog is dismissed before the work is handed to the presenter. The
 * adapter's list is filled by showNewTickets, extended page by page through showTickets and shrunk
 * by removeTicket, so its positions match the presenter's own list.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gartebex.model.TripRequest
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.PagingRecyclerView
import com.gartebex.ui.main.hitchhiking.dialogs.ActiveTicketsDialog
import com.gartebex.ui.main.hitchhiking.dialogs.PendingTicketsDialog
import com.gartebex.util.hideKeyboard
import com.gartebex.util.localDateTimeToDayAndMonthWithTime
import com.gartebex.util.show
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_my_orders.*
import moxy.presenter.InjectPresenter

class MyOrdersFragment : BaseFragment(), MyOrdersView {
    @InjectPresenter
    lateinit var presenter: MyOrdersPresenter

    private val layoutRes = R.layout.fragment_my_orders

    /**
     * Built in init with an empty list, which showNewTickets, showTickets and removeTicket then
     * edit in place.
     */
    private val ticketsAdapter : TicketAdapter
    /**
     * Set by the first showSectionTitles call; while it is non-null, later calls add no
     * decoration.
     */
    private var titleDecoration : SectionHeaderDecoration?= null

    /**
     * Each dialog is created once and reused for every ticket; the show methods refill it before
     * showing it.
     */
    private val activeTicketsDialog = ActiveTicketsDialog()
    private val pendingTicketsDialog = PendingTicketsDialog()

    init {
        val tickets: ArrayList<TripRequest> = ArrayList()
        // The click lambda reads the lateinit presenter only when a row is tapped, not while the
        // fragment is being constructed.
        ticketsAdapter =
                TicketAdapter(tickets) { position, ticket ->
                    presenter.showTicket(position, ticket)
                }
    }


    /**
     * A null ticket does nothing. Actions are switched off here and turned back on only when
     * showActiveTicket shows the dialog again.
     */
    fun deletePendingTicket(position: Int, ticket: TripRequest?) {
        ticket?.let {
            pendingTicketsDialog.dismiss()
            pendingTicketsDialog.setActionsEnabled(false)
            presenter.deletePendingTicket(position, it)
        }
    }

    /**
     * Reached from the dialog filled by showHistoryTicket. The presenter deletes by the ticket's
     * parentId and, on success, removes only this row instead of reloading.
     */
    fun deleteActiveTicket(position: Int, ticket: TripRequest?) {
        ticket?.let {

            activeTicketsDialog.dismiss()
            activeTicketsDialog.setActionsEnabled(false)
            presenter.deleteHistoryTicket(position, it)
        }
    }

    /**
     * Editing replaces the current screen through the router, so nothing is refreshed here.
     */
    fun editPendingTicket(ticket: TripRequest?) {
        ticket?.let {
            pendingTicketsDialog.dismiss()
            pendingTicketsDialog.setActionsEnabled(false)
            presenter.openPendingTicketEditor(it)
        }
    }

    fun editActiveTicket(ticket: TripRequest?) {
        ticket?.let {
            activeTicketsDialog.dismiss()
            activeTicketsDialog.setActionsEnabled(false)
            presenter.openActiveTicketEditor(it)
        }
    }

    private fun setupToolbar(view: View) {
        // The back arrow hides the keyboard first, then presenter.goBack exits through the router.
        toolbar.setupToolbar(R.drawable.ic_arrow_back_white_24dp) {
            view.hideKeyboard()
            presenter.goBack()
        }

        toolbar.setBackgroundResource(R.drawable.bg_my_address_gradient)

        toolbarTitleTextView.apply {
            show()
            setText(R.string.my_orders)
        }
    }

    override fun showNewTickets(tickets: List<TripRequest>) {
        // Stops the refresh spinner and replaces the whole list with the pending tickets; history
        // pages are appended later through showTickets.
        fragmentMyOrdersSwipeRefreshLayout.isRefreshing = false
        ticketsAdapter.replaceTickets(tickets)
    }

    /**
     * Installs the paging listener; it runs after each history page, so
     * scrolling can only ask for more once the first page has arrived.
     */
    override fun setPagingListener() {
        fragmentMyOrdersPagingRecyclerView.setPagingListener(
            object : PagingRecyclerView.PagingListener{
                override fun onLoadMore(currentPage: Int) {
                    presenter.loadMoreTickets()
                }

                override fun onPageChanged(page: Int) {}
            }
        )
    }

    /**
     * Reached for tickets whose parentId is set. The row position is captured in the delete
     * listener, so the pulse and the later removal both use the index the row had when the dialog
     * opened.
     */
    override fun showHistoryTicket(position: Int, ticket: TripRequest, currencySign: String) {
        activeTicketsDialog.apply {

            setPrice("${ticket.cost.toRoundWithoutZero()}$currencySign")
            setRoute("${ticket.origin} - ${ticket.destination}")
            // A null comment leaves setComment uncalled.
            ticket.comment?.let {
                setComment(it)
            }
            bind(ticket)
            setDate(ticket.desiredDateTime.localDateTimeToDayAndMonthWithTime(this@MyOrdersFragment.context))
            setOnDeleteClickListener {
                // findViewHolderForAdapterPosition returns null when that row is not laid out, and
                // the pulse is then skipped.
                val holder = (this@MyOrdersFragment.fragmentMyOrdersPagingRecyclerView.findViewHolderForAdapterPosition(position)
                        as TicketAdapter.TicketViewHolder?)
                holder?.playPulseAnimation()
                deleteActiveTicket(position, it)
            }
            setOnEditClickListener {
                editActiveTicket(it)
            }
            // The shared dialog is shown only if it is not already added, visible or closing; its
            // actions are re-enabled just before it is shown.
            if (!isAdded && !isVisible && !isClosing) {
                setActionsEnabled(true)
                show(this@MyOrdersFragment.childFragmentManager, null)
            }
        }
    }

    /**
     * Same as showHistoryTicket, but for tickets without a parentId, using the pending dialog.
     */
    override fun showActiveTicket(position: Int, ticket: TripRequest, currencySign: String) {
        // A delete from this dialog makes the presenter reload all client tickets rather than
        // remove one row.
        pendingTicketsDialog.apply {

            setPrice("${ticket.cost.toRoundWithoutZero()}$currencySign")
            setRoute("${ticket.origin} - ${ticket.destination}")
            ticket.comment?.let {
                setComment(it)
            }
            bind(ticket)
            setDate(ticket.desiredDateTime.localDateTimeToDayAndMonthWithTime(this@MyOrdersFragment.context))
            setOnDeleteClickListener {
                val holder = (this@MyOrdersFragment.fragmentMyOrdersPagingRecyclerView.findViewHolderForAdapterPosition(position)
                        as TicketAdapter.TicketViewHolder?)
                holder?.playPulseAnimation()
                deletePendingTicket(position, it)
            }
            setOnEditClickListener {
                editPendingTicket(it)
            }
            if (!isAdded && !isVisible && !isClosing) {
                setActionsEnabled(true)
                show(this@MyOrdersFragment.childFragmentManager, null)
            }
        }
    }


    override fun setCurrencySign(currencySign: String) {
        this.ticketsAdapter.updateCurrencySign(currencySign)
    }

    override fun showTickets(tickets: List<TripRequest>) {
        // Appends a history page. The inserted range starts at the old size: 4 rows plus a page of
        // 10 gives a start of 14 - 10 = 4 and a count of 10.
        this.ticketsAdapter.tickets.addAll(tickets)
        this.ticketsAdapter.notifyItemRangeInserted(this.ticketsAdapter.tickets.size - tickets.size, tickets.size)
        // finishLoading is called only when the page brought tickets.
        if (tickets.isNotEmpty()) {
            fragmentMyOrdersPagingRecyclerView?.finishLoading()
        }
    }

    override fun showSectionTitles(listTitles: HashMap<Int, String>) {
        // Only the first call installs a decoration; calls made after a refresh install nothing
        // further.
        if (titleDecoration==null) {
            titleDecoration =
                SectionHeaderDecoration(listTitles).also {
                    fragmentMyOrdersPagingRecyclerView.addItemDecoration(
                        SectionHeaderDecoration(listTitles)
                    )
                }
        }
    }

    override fun removeTicket(position: Int) {
        // Removes the same index the presenter removed from its list, so both lists stay aligned.
        this.ticketsAdapter.tickets.removeAt(position)
        this.ticketsAdapter.notifyItemRemoved(position)
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        fragmentMyOrdersPagingRecyclerView.adapter = ticketsAdapter
        // The swipe colour and the refresh listener are set only when a context is available.
        context?.let{ ctx ->
            fragmentMyOrdersSwipeRefreshLayout.apply {
                setColorSchemeColors(ContextCompat.getColor(ctx, R.color.colorPrimary))
                setOnRefreshListener(OrdersRefreshListener(this@MyOrdersFragment))
            }
        }
    }
}
