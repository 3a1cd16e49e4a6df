package com.gartebex.ui.main.hitchhiking.dialogs

import com.gartebex.R

/**
 * The sheet of a pending ticket, one that still waits for a driver.
 */
class PendingTicketsDialog : TicketActionsDialog(R.string.hitchhiking_ticket_pending)
