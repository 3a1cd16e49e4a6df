/*
 * Abstract Dagger Android builder for the subcomponent that injects AddressDetailsEditFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.addressDetails.AddressDetailsEditFragment;
import dagger.android.AndroidInjector;

public abstract class AddressDetailsEditFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<AddressDetailsEditFragment> {
}
