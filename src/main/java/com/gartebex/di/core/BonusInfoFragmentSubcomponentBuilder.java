/*
 * Abstract Dagger Android builder for the subcomponent injecting BonusInfoFragment instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoFragment;
import dagger.android.AndroidInjector;

public abstract class BonusInfoFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<BonusInfoFragment> {
}
