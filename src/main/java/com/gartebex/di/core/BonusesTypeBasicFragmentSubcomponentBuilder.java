/*
 * Abstract Dagger Android builder for the subcomponent that injects BonusesTypeBasicFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicFragment;
import dagger.android.AndroidInjector;

public abstract class BonusesTypeBasicFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<BonusesTypeBasicFragment> {
}
