/*
 * Typed AndroidInjector.Builder for WidgetOrderCheckFragment, left abstract and empty so all its
 * behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment;

import dagger.android.AndroidInjector;

public abstract class WidgetOrderCheckFragmentInjectorFactory extends AndroidInjector.Builder<WidgetOrderCheckFragment> {
}
