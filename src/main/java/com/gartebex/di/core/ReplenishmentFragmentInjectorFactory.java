/*
 * Typed AndroidInjector.Builder for ReplenishmentFragment, left abstract and empty so all its
 * behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.paymentMethods.replenishment.ReplenishmentFragment;

import dagger.android.AndroidInjector;

public abstract class ReplenishmentFragmentInjectorFactory extends AndroidInjector.Builder<ReplenishmentFragment> {
}
