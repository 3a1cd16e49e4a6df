/*
 * Abstract Dagger Android builder for the subcomponent that injects AdditionCardFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardFragment;
import dagger.android.AndroidInjector;

public abstract class AdditionCardFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<AdditionCardFragment> {
}
