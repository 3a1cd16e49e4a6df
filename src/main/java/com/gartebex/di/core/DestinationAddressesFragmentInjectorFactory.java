/*
 * Abstract AndroidInjector.Builder fixed to DestinationAddressesFragment; it adds nothing, so
 * every builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment;

import dagger.android.AndroidInjector;

public abstract class DestinationAddressesFragmentInjectorFactory extends AndroidInjector.Builder<DestinationAddressesFragment> {
}
