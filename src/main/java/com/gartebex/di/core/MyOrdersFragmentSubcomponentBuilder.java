/*
 * Abstract Dagger Android builder for the subcomponent injecting MyOrdersFragment instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersFragment;
import dagger.android.AndroidInjector;

public abstract class MyOrdersFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<MyOrdersFragment> {
}
