/*
 * Abstract AndroidInjector.Builder fixed to EditOrderCommentFragment; it adds nothing, so every
 * builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentFragment;

import dagger.android.AndroidInjector;

public abstract class EditOrderCommentFragmentInjectorFactory extends AndroidInjector.Builder<EditOrderCommentFragment> {
}
