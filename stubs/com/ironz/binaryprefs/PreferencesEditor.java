// Stand-in for Binaryprefs' PreferencesEditor: a SharedPreferences editor that also stores Persistables.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

public interface PreferencesEditor extends SharedPreferences.Editor {
    PreferencesEditor putPersistable(String key, Persistable value);
}
