/*
 * Abstract Dagger Android builder for the subcomponent injecting OrderCompletionFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderCompletion.OrderCompletionFragment;
import dagger.android.AndroidInjector;

public abstract class OrderCompletionFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<OrderCompletionFragment> {
}
