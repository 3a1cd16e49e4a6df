package com.gartebex.ui.main.bonuses.typeVip.bonusHistory;

import com.gartebex.model.ResultDayStat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a ResultDayStat to one of its fields, chosen by kind: 0 gives the year, 1 gives the month. Use
 * the shared ZERO_KIND and ONE_KIND instances rather than building new ones.
 */
public final class BonusHistoryValueSelector extends Lambda<Integer> implements Function1<ResultDayStat, Integer> {
    public static final BonusHistoryValueSelector ZERO_KIND = new BonusHistoryValueSelector(0);
    public static final BonusHistoryValueSelector ONE_KIND = new BonusHistoryValueSelector(1);
    public final int kind;

    @Override
    public final Integer invoke(ResultDayStat p) {
        // Any kind other than 0 or 1 fails only here, on the first call, and not when the object
        // is built.
        switch (kind) {
            case 0: {
                ResultDayStat it = (ResultDayStat) p;
                return it.getYear();
            }
            case 1: {
                ResultDayStat it = (ResultDayStat) p;
                return it.getMonth();
            }
            default:
                // Throwing null raises a NullPointerException, so a bad kind shows up as an NPE
                // with no message.
                throw null;
        }
    }

    public BonusHistoryValueSelector(int i) {
        // Arity 1 tells the Kotlin runtime this function takes one argument.
        super(1);
        kind = i;
    }
}
