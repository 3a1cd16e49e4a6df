/*
 * Abstract Dagger Android builder for the subcomponent that injects BonusHistoryFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryFragment;
import dagger.android.AndroidInjector;

public abstract class BonusHistoryFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<BonusHistoryFragment> {
}
