package com.gartebex.ui.main.hitchhiking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import com.gartebex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet with an hour and a minute wheel; Done hands both to the listener.
 */
class NumberPickerDialog : BottomSheetDialogFragment() {

    private var listener: ((Int, Int) -> Unit)? = null
    private var hour = 0
    private var minute = 0

    fun setListener(listener: (Int, Int) -> Unit) {
        this.listener = listener
    }

    /** The screens' presenters hand the shown time on minute first, and the wheels open on it. */
    fun setTime(minute: Int, hour: Int) {
        this.hour = hour
        this.minute = minute
    }

    /**
     * Keeps the minute-first order of setTime.
     */
    fun setInitialTime(minute: Int, hour: Int) = setTime(minute, hour)

    /** The screens also close a sheet that is not shown; that does nothing. */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_number_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hourPicker = view.findViewById<NumberPicker>(R.id.dialogNumberPickerHourPicker).apply {
            // Bounds are set before value because NumberPicker clamps the value to its current
            // bounds.
            minValue = 0
            maxValue = 23
            // Out-of-range input is clamped: hour 25 opens at 23, -1 at 0.
            value = hour.coerceIn(0, 23)
        }
        val minutePicker = view.findViewById<NumberPicker>(R.id.dialogNumberPickerMinutePicker).apply {
            minValue = 0
            maxValue = 59
            value = minute.coerceIn(0, 59)
        }
        view.findViewById<Button>(R.id.dialogNumberPickerDoneButton).setOnClickListener {
            // Stored so a recreated view reopens on the last picked time.
            hour = hourPicker.value
            minute = minutePicker.value
            // The listener gets hour first, the reverse of setTime's order.
            listener?.invoke(hour, minute)
        }
    }
}
