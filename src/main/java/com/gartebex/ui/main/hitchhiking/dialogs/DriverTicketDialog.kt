/*
 * Bottom sheet that keeps a driver ticket's texts in fields and copies them into its views. Each
 * setter stores its value and rebinds, which does nothing until the view exists, and onViewCreated
 * then binds them all at once. isOpened follows the sheet from view creation to dismissal. The
 * call button's listener reads onDetailsClick only when tapped, so the callback may be set before
 * or after showing.
 */
package com.gartebex.ui.main.hitchhiking.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.gartebex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet with a driver's ticket: route, price, date, details and the driver with the car. Its
 * button runs onDetailsClick, which calls the driver.
 */
class DriverTicketDialog : BottomSheetDialogFragment() {

    /**
     * Each text starts empty, so a value never set shows as blank.
     */
    private var route = ""
    private var price = ""
    private var details = ""
    private var dateTime = ""
    private var driverName = ""
    private var carName = ""
    /**
     * Null until set, and a tap then does nothing.
     */
    private var onDetailsClick: (() -> Unit)? = null

    /** True from show until the sheet is dismissed. */
    var isOpened = false
        private set

    fun setRoute(route: String) {
        this.route = route
        bindTexts()
    }

    fun setPrice(price: String) {
        this.price = price
        bindTexts()
    }

    fun setDetails(details: String) {
        this.details = details
        bindTexts()
    }

    fun setDateTime(dateTime: String) {
        this.dateTime = dateTime
        bindTexts()
    }

    fun setDriverInfo(name: String, car: String) {
        driverName = name
        carName = car
        bindTexts()
    }

    fun setDismissible(dismissible: Boolean) {
        // Turns dismissal by back press and by tapping outside the sheet on or off.
        isCancelable = dismissible
    }

    fun setOnDetailsClick(onDetailsClick: () -> Unit) {
        this.onDetailsClick = onDetailsClick
    }

    /** The screens also close a sheet that is not shown; that does nothing. */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_driver_ticket, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isOpened = true
        view.findViewById<Button>(R.id.dialogDriverTicketCallButton).setOnClickListener { onDetailsClick?.invoke() }
        // Binding here picks up every value set before the view existed.
        bindTexts()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before super.onDismiss, so the flag is already false while the dismissal runs.
        isOpened = false
        super.onDismiss(dialog)
    }

    private fun bindTexts() {
        // Without a view, e.g. before onCreateView or after the view is destroyed, the values stay
        // in the fields and wait for onViewCreated.
        val view = view ?: return
        view.findViewById<TextView>(R.id.dialogDriverTicketRouteTextView).text = route
        view.findViewById<TextView>(R.id.dialogDriverTicketPriceTextView).text = price
        view.findViewById<TextView>(R.id.dialogDriverTicketDateTextView).text = dateTime
        view.findViewById<TextView>(R.id.dialogDriverTicketDetailsTextView).text = details
        view.findViewById<TextView>(R.id.dialogDriverTicketDriverTextView).text = driverName
        view.findViewById<TextView>(R.id.dialogDriverTicketCarTextView).text = carName
    }
}
