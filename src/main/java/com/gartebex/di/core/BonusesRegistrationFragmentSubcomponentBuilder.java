/*
 * Abstract Dagger Android builder for the subcomponent that injects BonusesRegistrationFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment;
import dagger.android.AndroidInjector;

public abstract class BonusesRegistrationFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<BonusesRegistrationFragment> {
}
