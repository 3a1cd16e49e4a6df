/*
 * Abstract AndroidInjector.Builder base for GarteBexFirebaseMessagingService; it must be
 * subclassed before use.
 */
package com.gartebex.di;

import com.gartebex.services.GarteBexFirebaseMessagingService;

import dagger.android.AndroidInjector;

public abstract class FirebaseMessagingServiceSubcomponentBase extends AndroidInjector.Builder<GarteBexFirebaseMessagingService> {}
