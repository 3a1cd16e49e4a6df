/*
 * Abstract AndroidInjector.Builder fixed to EditOrderOptionsFragment; it adds nothing, so every
 * builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsFragment;

import dagger.android.AndroidInjector;

public abstract class EditOrderOptionsFragmentInjectorFactory extends AndroidInjector.Builder<EditOrderOptionsFragment> {
}
