// Stand-in for Binaryprefs' BinaryPreferencesEditor: edits the backing SharedPreferences; a Persistable is put as its Base64 string.
package com.ironz.binaryprefs;

import android.content.SharedPreferences;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

import java.util.Set;

final class BinaryPreferencesEditor implements PreferencesEditor {
    private final SharedPreferences.Editor editor;

    BinaryPreferencesEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public PreferencesEditor putPersistable(String key, Persistable value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, BinaryPreferences.encode(value));
        }
        return this;
    }

    @Override
    public PreferencesEditor putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    @Override
    public PreferencesEditor putStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
        return this;
    }

    @Override
    public PreferencesEditor putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    @Override
    public PreferencesEditor putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    @Override
    public PreferencesEditor putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }

    @Override
    public PreferencesEditor putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    @Override
    public PreferencesEditor remove(String key) {
        editor.remove(key);
        return this;
    }

    @Override
    public PreferencesEditor clear() {
        editor.clear();
        return this;
    }

    @Override
    public boolean commit() {
        return editor.commit();
    }

    @Override
    public void apply() {
        editor.apply();
    }
}
