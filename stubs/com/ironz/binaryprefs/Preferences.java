// Stand-in for Binaryprefs' Preferences: SharedPreferences that can also hold registered Persistables.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

public interface Preferences extends SharedPreferences {
    <T extends Persistable> T getPersistable(String key, T defValue);

    @Override
    PreferencesEditor edit();
}
