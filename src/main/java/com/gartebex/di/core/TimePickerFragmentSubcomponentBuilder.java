/*
 * Abstract Dagger Android builder for the subcomponent that injects TimePickerFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.timePicker.TimePickerFragment;
import dagger.android.AndroidInjector;

public abstract class TimePickerFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<TimePickerFragment> {
}
