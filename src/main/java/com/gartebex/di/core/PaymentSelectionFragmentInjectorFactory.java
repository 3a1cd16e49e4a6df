/*
 * Typed AndroidInjector.Builder for PaymentSelectionFragment, left abstract and empty so all its
 * behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment;

import dagger.android.AndroidInjector;

public abstract class PaymentSelectionFragmentInjectorFactory extends AndroidInjector.Builder<PaymentSelectionFragment> {
}
