/*
 * Typed AndroidInjector.Builder for ServiceNotSupportedFragment, left abstract and empty so all
 * its behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.common.serviceNotSupported.ServiceNotSupportedFragment;

import dagger.android.AndroidInjector;

public abstract class ServiceNotSupportedInjectorFactory extends AndroidInjector.Builder<ServiceNotSupportedFragment> {
}
