/*
 * Abstract AndroidInjector.Builder fixed to ReplenishmentSelectionFragment; it declares no
 * members, so every builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionFragment;

import dagger.android.AndroidInjector;

public abstract class ReplenishmentSelectionFragmentInjectorFactory extends AndroidInjector.Builder<ReplenishmentSelectionFragment> {
}
