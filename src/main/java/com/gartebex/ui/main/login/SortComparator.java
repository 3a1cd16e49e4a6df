/*
 * Orders Country objects by iso code: mode 1 compares the codes themselves, and mode 0 only checks
 * whether each code is empty.
 */
package com.gartebex.ui.main.login;

import com.gartebex.model.Country;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator<T> implements Comparator<T> {
    public final int id;

    public SortComparator(int id) {
        this.id = id;
    }

    public final int compare(T t, T t2) {
        int id = this.id;
        if (id != 0) {
            if (id == 1) {
                return ComparisonsKt.compareValues(((Country) t).getIsoCode(), ((Country) t2).getIsoCode());
            }
            throw null;
        }
        // Boolean false sorts before true, so "DE" versus "" gives false versus true and puts the
        // country with a non-empty code first.
        return ComparisonsKt.compareValues(Intrinsics.areEqual(((Country) t).getIsoCode(), ""), Intrinsics.areEqual(((Country) t2).getIsoCode(), ""));
    }
}
