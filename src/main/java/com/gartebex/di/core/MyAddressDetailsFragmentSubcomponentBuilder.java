/*
 * Abstract Dagger Android builder for the subcomponent that injects MyAddressDetailsFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment;
import dagger.android.AndroidInjector;

public abstract class MyAddressDetailsFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<MyAddressDetailsFragment> {
}
