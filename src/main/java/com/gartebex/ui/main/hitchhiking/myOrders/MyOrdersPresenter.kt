/*
 * Drives the My Orders screen. It loads the client's pending tickets and then history tickets in
 * pages, and tells the view what to show and which dialog to open. onFirstViewAttach sends the
 * currency sign and starts loadClientTickets. Its result clears all state, sets the section titles
 * and requests the first history page, and each history page installs the paging listener that
 * calls loadMoreTickets. The tickets list holds the pending tickets followed by every loaded
 * history page, in the adapter's order, so positions from the view index both lists.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.content.Context
import com.gartebex.model.TripDraft
import com.gartebex.model.TripRequest
import com.gartebex.model.TripRequest2
import com.gartebex.domain.usecase.HitchhikeApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.HitchhikingEditTicketScreen
import ge.luckycab.client.R
import moxy.InjectViewState

@InjectViewState
class MyOrdersPresenter(
    private val router: ru.terrakok.cicerone.Router,
    private val context: Context,
    private val hitchhikingUseCase: HitchhikeApi,
    private val serviceUseCase: Receipt
) : BasePresenter<MyOrdersView>() {

    private val tickets: MutableList<TripRequest> = mutableListOf()
    // Section titles keyed by the list position where each section starts
    private val titleMap: HashMap<Int,String> = HashMap()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setCurrencySign(serviceUseCase.getCurrencySign())
        loadClientTickets()
    }

    fun showTicket(position: Int, ticket: TripRequest) {

        // History tickets take parentId from clientId, while pending ones get null, so this picks
        // the dialog by where the ticket came from.
        if (ticket.parentId != null)
            viewState.showHistoryTicket(position, ticket, serviceUseCase.getCurrencySign())
        else
            viewState.showActiveTicket(position, ticket, serviceUseCase.getCurrencySign())
    }

    fun loadClientTickets() {
        subscribe(
            hitchhikingUseCase.getClientTickets(),
            { onClientTicketsLoaded(it) },
            { timber.log.Timber.e(it) }
        )
    }

    private fun loadHistoryTickets(page: Long?) {
        // page is null for the first request and afterwards the requestId of the last loaded
        // ticket.
        subscribe(
            hitchhikingUseCase.getHistoryTickets(page, 10),
            { onHistoryTicketsLoaded(it) },
            { timber.log.Timber.e(it) }
        )
    }

    private fun onHistoryTicketsLoaded(loadedTickets: List<TripRequest2>) {
        val newList = ArrayList<TripRequest>(loadedTickets.size).apply {
            loadedTickets.forEach {
                // clientId becomes parentId, which routes the ticket to the history dialog in
                // showTicket and is the id deleteHistoryTicket sends for deletion.
                add(
                    TripRequest(
                        requestId = it.id,
                        parentId = it.clientId,
                        createdAt = it.driverId,
                        origin = it.origin,
                        userId = it.durationMinutes,
                        destination = it.destination,
                        desiredDateTime = it.desiredDateTime,
                        cost = it.cost,
                        comment = it.comment
                    )
                )
            }
        }
        tickets.apply {
            addAll(newList)
        }

        viewState.showTickets(newList)

        viewState.setPagingListener()
    }

    private fun onClientTicketsLoaded(loadedTickets: List<TripDraft>) {
        val newList = ArrayList<TripRequest>(loadedTickets.size).apply {
            loadedTickets.forEach {
                add(
                    TripRequest(
                        requestId = it.id,
                        parentId = null, createdAt = it.clientId,
                        origin = it.origin,
                        userId = it.driverId,
                        destination = it.destination,
                        desiredDateTime = it.desiredDateTime,
                        cost = it.cost,
                        comment = it.comment
                    )
                )
            }
        }
        titleMap.clear()
        tickets.clear()
        // With 3 pending tickets this gives {0: active, 3: closed}, so the closed title sits at
        // the first history row.
        titleMap[tickets.size] = context.getString(R.string.active)

        tickets.addAll(newList)

        titleMap[tickets.size] = context.getString(R.string.closed)
        viewState.showNewTickets(newList)

        viewState.showSectionTitles(titleMap)

        // History is requested only after the pending list is in place, so its rows are appended
        // after the pending ones.
        loadHistoryTickets(null)
    }

    fun loadMoreTickets() {
        // With an empty list there is no last requestId, so no page is requested.
        if (tickets.isNotEmpty())
            loadHistoryTickets(tickets.last().requestId)
    }

    fun goBack() {
        router.exit()
    }

    fun deletePendingTicket(position: Int, ticket: TripRequest) {
        executeAction(
            hitchhikingUseCase.deleteHitchhikeOrder(
            ticket.requestId
            ),
            {
                // On success the whole list and its titles are rebuilt rather than one row being
                // removed.
                loadClientTickets()
            },
            { timber.log.Timber.e(it) }
        )
    }

    fun deleteHistoryTicket(position: Int, ticket: TripRequest) {
        // Tickets without a parentId are ignored; the parentId is the id sent for deletion.
        ticket.parentId?.let { tripId ->
            executeAction(
                hitchhikingUseCase.deleteHitchhikeHistoryOrder(tripId),
                {
                    // The row is dropped only on success, first from this list and then from the
                    // view at the same index.
                    removeTicketAt(position)
                },
                {
                    timber.log.Timber.e(it)
                }
            )
        }
    }

    private fun removeTicketAt(position: Int) {
        tickets.removeAt(position)
        viewState.removeTicket(position)
    }

    fun openPendingTicketEditor(ticket: TripRequest) {
        // Both editors replace the current screen with the same edit screen for the ticket.
        router.replaceScreen(HitchhikingEditTicketScreen(ticket))
    }


    fun openActiveTicketEditor(ticket: TripRequest) {
        router.replaceScreen(HitchhikingEditTicketScreen(ticket))
    }
}
