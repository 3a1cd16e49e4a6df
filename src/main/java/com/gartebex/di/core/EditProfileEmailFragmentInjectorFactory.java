/*
 * Abstract AndroidInjector.Builder fixed to EditProfileEmailFragment; it adds nothing, so every
 * builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailFragment;

import dagger.android.AndroidInjector;

public abstract class EditProfileEmailFragmentInjectorFactory extends AndroidInjector.Builder<EditProfileEmailFragment> {
}
