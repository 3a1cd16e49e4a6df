/*
 * Abstract AndroidInjector.Builder base typed to MainActivity; usable only through a subclass.
 */
package com.gartebex.di;

import com.gartebex.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivitySubcomponentBase extends AndroidInjector.Builder<MainActivity> {
}
