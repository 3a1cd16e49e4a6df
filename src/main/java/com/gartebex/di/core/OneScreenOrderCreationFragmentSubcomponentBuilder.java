/*
 * Abstract Dagger Android builder for the subcomponent that injects OneScreenOrderCreationFragment
 * instances when created.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment;
import dagger.android.AndroidInjector;

public abstract class OneScreenOrderCreationFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<OneScreenOrderCreationFragment> {
}
