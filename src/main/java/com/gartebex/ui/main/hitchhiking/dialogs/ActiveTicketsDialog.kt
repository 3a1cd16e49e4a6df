package com.gartebex.ui.main.hitchhiking.dialogs

import com.gartebex.R

/**
 * The sheet of a closed ticket from the history (one with a parent id).
 */
class ActiveTicketsDialog : TicketActionsDialog(R.string.hitchhiking_ticket_history)
