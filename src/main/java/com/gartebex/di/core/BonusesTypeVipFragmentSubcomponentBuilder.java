/*
 * Abstract Dagger Android builder for the subcomponent injecting BonusesTypeVipFragment instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment;
import dagger.android.AndroidInjector;

public abstract class BonusesTypeVipFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<BonusesTypeVipFragment> {}
