// Stand-in for Binaryprefs' BinaryPreferencesBuilder: opens the "default" store, moving in the values of an older SharedPreferences file.
package com.ironz.binaryprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BinaryPreferencesBuilder {
    private final Context context;
    private final Map<String, Class<? extends Persistable>> persistables = new HashMap<>();
    private SharedPreferences migrateFrom;

    public BinaryPreferencesBuilder(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** The values of the given preferences are moved into the store when it is built. */
    public BinaryPreferencesBuilder migrateFrom(SharedPreferences source) {
        migrateFrom = source;
        return this;
    }

    public BinaryPreferencesBuilder registerPersistable(String key, Class<? extends Persistable> type) {
        persistables.put(key, type);
        return this;
    }

    @SuppressWarnings("unchecked")
    public Preferences build() {
        SharedPreferences store = context.getSharedPreferences("binaryprefs_default", Context.MODE_PRIVATE);
        if (migrateFrom != null && !migrateFrom.getAll().isEmpty()) {
            SharedPreferences.Editor editor = store.edit();
            for (Map.Entry<String, ?> entry : migrateFrom.getAll().entrySet()) {
                Object value = entry.getValue();
                String key = entry.getKey();
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Set) {
                    editor.putStringSet(key, (Set<String>) value);
                }
            }
            editor.commit();
            migrateFrom.edit().clear().commit();
        }
        return new BinaryPreferences(store, persistables);
    }
}
