/*
 * Dagger AndroidInjector.Builder typed to RatingFragment; it declares no members of its own.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.rating.RatingFragment;

import dagger.android.AndroidInjector;

public abstract class RatingFragmentInjectorFactory extends AndroidInjector.Builder<RatingFragment> {
}
