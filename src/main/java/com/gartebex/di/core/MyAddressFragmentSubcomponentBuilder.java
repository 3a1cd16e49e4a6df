/*
 * Abstract Dagger Android builder for the subcomponent injecting MyAddressFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.myAddresses.MyAddressFragment;
import dagger.android.AndroidInjector;

public abstract class MyAddressFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<MyAddressFragment> {
}
