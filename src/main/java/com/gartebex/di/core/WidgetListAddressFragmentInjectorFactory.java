/*
 * Typed AndroidInjector.Builder for WidgetListAddressFragment, left abstract and empty so all its
 * behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment;

import dagger.android.AndroidInjector;

public abstract class WidgetListAddressFragmentInjectorFactory extends AndroidInjector.Builder<WidgetListAddressFragment> {
}
