/*
 * Abstract AndroidInjector.Builder fixed to EditProfileNameFragment; it adds nothing, so every
 * builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment;

import dagger.android.AndroidInjector;

public abstract class EditProfileNameFragmentInjectorFactory extends AndroidInjector.Builder<EditProfileNameFragment> {
}
