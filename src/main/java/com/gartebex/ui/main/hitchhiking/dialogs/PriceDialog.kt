package com.gartebex.ui.main.hitchhiking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.gartebex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal

/**
 * A sheet for the price of a ticket; Done hands a non-empty number to the listener.
 */
class PriceDialog : BottomSheetDialogFragment() {

    private var listener: ((BigDecimal) -> Unit)? = null
    private var price = ""

    fun setListener(listener: (BigDecimal) -> Unit) {
        this.listener = listener
    }

    fun setPrice(price: String) {
        this.price = price
    }

    /** The screens also close a sheet that is not shown; that does nothing. */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_price, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val priceEditText = view.findViewById<EditText>(R.id.dialogPriceEditText)
        priceEditText.setText(price)
        view.findViewById<Button>(R.id.dialogPriceDoneButton).setOnClickListener {
            // Blank or non-numeric text such as "abc" or "1,5" is ignored.
            priceEditText.text.toString().trim().toBigDecimalOrNull()?.let {
                // Stored in plain form for the next opening: "1e3" reopens as "1000".
                price = it.toPlainString()
                // Any parsed value goes to the listener, zero and negative included.
                listener?.invoke(it)
            }
        }
    }
}
