/*
 * Gives each transaction kind a drawable icon and a message string resource. Several kinds share
 * them: the client and driver ride credits look the same, both minus kinds use the minus icon and
 * message, FINE_FOR_DENIED_RIDE uses the ride icon with its own message, and UNDEFINE shows the
 * ride icon with an empty string.
 */
package com.gartebex

import ge.luckycab.client.R

enum class TransactionType(val iconId: Int, val messageId: Int) {
    PLUS_FOR_RIDE_TO_CLIENT(R.drawable.ic_transaction_for_ride, R.string.transaction_for_ride),

    PLUS_FOR_RIDE_TO_DRIVER(R.drawable.ic_transaction_for_ride, R.string.transaction_for_ride),

    PLUS_FOR_RIDE_TO_CLIENT_FROM_FRIEND(R.drawable.ic_transaction_from_friend, R.string.transaction_for_ride_from_friend),

    PLUS_FOR_RIDE_TO_DRIVER_FROM_FRIEND(R.drawable.ic_transaction_from_friend, R.string.transaction_for_ride_from_friend),

    MINUS_FOR_RIDE(R.drawable.ic_transaction_minus_in_recycler, R.string.transaction_minus),

    PLUS_AT_THE_DISCRETION_TAXI_SERVICE(R.drawable.ic_transaction_for_ride, R.string.transaction_for_ride),

    MINUS_AT_THE_DISCRETION_TAXI_SERVICE(R.drawable.ic_transaction_minus_in_recycler, R.string.transaction_minus),

    FINE_FOR_DENIED_RIDE(R.drawable.ic_transaction_for_ride, R.string.fine_for_denied_ride),

    UNDEFINE(R.drawable.ic_transaction_for_ride, R.string.empty_string);

    companion object
}
