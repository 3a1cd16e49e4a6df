/*
 * Abstract AndroidInjector.Builder fixed to ProcessingDestinationAddressFragment; it declares no
 * members, so every builder method it offers comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressFragment;

import dagger.android.AndroidInjector;

public abstract class ProcessingDestinationAddressFragmentInjectorFactory extends AndroidInjector.Builder<ProcessingDestinationAddressFragment> {
}
