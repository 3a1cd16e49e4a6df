/*
 * A one-argument click handler for address rows whose id picks the action: 0 reports the stored
 * address to the adapter's callback, and 1 removes the row from the adapter.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses;

import android.view.View;

import com.gartebex.model.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickListener extends Lambda implements Function1<View, Unit> {
    public final int id;
    public final Object viewHolder;
    public final Object address;

    public ItemClickListener(int i2, Object obj, Object obj2) {
        // The 1 passed to Lambda is the function's arity, matching the single View argument of
        // invoke.
        super(1);
        this.id = i2;
        this.viewHolder = obj;
        this.address = obj2;
    }

    @Override
    public final Unit invoke(View view) {
        int i2 = this.id;
        if (i2 != 0) {
            if (i2 == 1) {
                DestinationAddressesAdapter.AddressViewHolder addressViewHolder = (DestinationAddressesAdapter.AddressViewHolder) this.viewHolder;
                // The position is read at click time rather than bind time, so it reflects the
                // row's current place after earlier removals.
                addressViewHolder.adapter.removeAt(addressViewHolder.getAdapterPosition());
                return Unit.INSTANCE;
            }
            throw null;
        }
        ((DestinationAddressesAdapter.AddressViewHolder) this.viewHolder).adapter.callback.onAddressClick((Address) this.address);
        return Unit.INSTANCE;
    }
}
