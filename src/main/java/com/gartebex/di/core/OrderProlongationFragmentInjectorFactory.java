/*
 * Typed AndroidInjector.Builder for OrderProlongationFragment, left abstract and empty so all its
 * behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderProlongation.OrderProlongationFragment;

import dagger.android.AndroidInjector;

public abstract class OrderProlongationFragmentInjectorFactory extends AndroidInjector.Builder<OrderProlongationFragment> {
}
