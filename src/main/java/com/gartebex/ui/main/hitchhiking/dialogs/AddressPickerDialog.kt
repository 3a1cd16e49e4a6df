package com.gartebex.ui.main.hitchhiking.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.gartebex.R
import com.gartebex.model.NamedEntry
import com.gartebex.ui.customView.PagingRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet with a search field over a paged list of hitchhiking addresses. The screens feed it
 * pages of entries and get each typed query and each picked entry back.
 */
class AddressPickerDialog : BottomSheetDialogFragment() {

    private var adapter: AddressAdapter? = null
    private var pagingListener: PagingRecyclerView.PagingListener? = null
    private var queryListener: ((String) -> Unit)? = null
    @StringRes
    private var titleRes: Int = 0
    private var recyclerView: PagingRecyclerView? = null

    /**
     * Call before the view is created: onViewCreated reads the adapter and pagingListener only
     * once.
     */
    fun setAdapter(adapter: AddressAdapter, pagingListener: PagingRecyclerView.PagingListener) {
        this.adapter = adapter
        this.pagingListener = pagingListener
    }

    fun setTitle(@StringRes titleRes: Int) {
        this.titleRes = titleRes
    }

    fun setTitleRes(@StringRes titleRes: Int) = setTitle(titleRes)

    fun setCallback(queryListener: (String) -> Unit) {
        this.queryListener = queryListener
    }

    /**
     * This and the other aliases all set the same listener; the last call wins.
     */
    fun setQueryListener(queryListener: (String) -> Unit) = setCallback(queryListener)

    fun setPatternListener(queryListener: (String) -> Unit) = setCallback(queryListener)

    fun setAddresses(addresses: List<NamedEntry>) {
        // With no adapter the entries are dropped, yet an empty page still ends paging.
        adapter?.let {
            // The inserted range starts at the old size: 20 rows plus a page of 10 notify rows 20
            // to 29.
            val start = it.items.size
            it.items.addAll(addresses)
            it.notifyItemRangeInserted(start, addresses.size)
        }
        // An empty page is the last one.
        if (addresses.isEmpty()) {
            recyclerView?.markEndReached()
        }
    }

    fun addItems(addresses: List<NamedEntry>) = setAddresses(addresses)

    fun clearAddresses() {
        adapter?.let {
            it.items.clear()
            // Clearing does not undo markEndReached on the list.
            it.notifyDataSetChanged()
        }
    }

    fun clearItems() = clearAddresses()

    /** Ends the page load in progress, so that scrolling may ask for the next one. */
    fun refresh() {
        recyclerView?.finishLoading()
    }

    /** The screens also close a sheet that is not shown; that does nothing. */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_address_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 0 means no title was set; the layout's own text stays.
        if (titleRes != 0) {
            view.findViewById<TextView>(R.id.dialogAddressPickerTitleTextView).setText(titleRes)
        }
        view.findViewById<EditText>(R.id.dialogAddressPickerQueryEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Called after every change to the field; a null text is passed as empty.
                queryListener?.invoke(s?.toString() ?: "")
            }
        })
        recyclerView = view.findViewById<PagingRecyclerView>(R.id.dialogAddressPickerRecyclerView).apply {
            // Without a prior setAdapter the list stays empty.
            adapter = this@AddressPickerDialog.adapter
            pagingListener?.let { setPagingListener(it) }
        }
        // Opening an empty sheet asks for the first page of all addresses, as an empty query does;
        // scrolling then asks for the pages after it.
        if (adapter?.itemCount == 0) {
            queryListener?.invoke("")
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it stops it holding on to this list.
        recyclerView?.adapter = null
        recyclerView = null
        super.onDestroyView()
    }
}
