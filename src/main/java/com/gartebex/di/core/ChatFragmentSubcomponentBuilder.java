/*
 * Abstract Dagger Android builder for the subcomponent that injects ChatFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.chat.ChatFragment;
import dagger.android.AndroidInjector;

public abstract class ChatFragmentSubcomponentBuilder extends AndroidInjector.Builder<ChatFragment> {
}
