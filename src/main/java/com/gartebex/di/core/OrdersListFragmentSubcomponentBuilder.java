/*
 * Abstract Dagger Android builder for the subcomponent that injects OrdersListFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.ordersList.OrdersListFragment;
import dagger.android.AndroidInjector;

public abstract class OrdersListFragmentSubcomponentBuilder extends AndroidInjector.Builder<OrdersListFragment> {
}
