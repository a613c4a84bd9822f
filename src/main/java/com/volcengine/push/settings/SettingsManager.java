/*
 * Builds settings objects at run time and passes preference changes on to listeners. obtain loads
 * the generated XImpl by name and binds its prefs to the file named by storageKey. It then runs
 * each listed migration in order before returning the object. The subclass's accessors read and
 * write prefs from then on.
 */
package com.volcengine.push.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.volcengine.push.settings.annotation.Settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the XImpl that SettingsProcessor writes for a Settings interface X; its base class.
 */
public abstract class SettingsManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected SharedPreferences prefs;

    /**
     * Each listener watches exactly one key, so registering it again replaces its key rather than
     * adding a second one.
     */
    private final Map<IDataChangedListener, String> listeners = new ConcurrentHashMap<>();

    public static <T> T obtain(Context context, Class<T> clazz) {
        var settings = clazz.getAnnotation(Settings.class);
        try {
            var manager = (SettingsManager) Class.forName(clazz.getName() + "Impl")
                    .getDeclaredConstructor().newInstance();
            // prefs must be set before the loop below, because the generated migrate reads and
            // writes it.
            manager.prefs = context.getSharedPreferences(settings.storageKey(),
                    settings.supportMultiProcess() ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
            for (var migration : settings.migrations()) {
                manager.migrate(migration.getDeclaredConstructor().newInstance());
            }
            return clazz.cast(manager);
        } catch (ReflectiveOperationException e) {
            // A missing Impl class, a missing no-arg constructor or a constructor that throws all
            // surface as this unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    protected abstract void migrate(Migration migration);

    public void registerValChanged(Context context, String storageKey, String key, IDataChangedListener listener) {
        listeners.put(listener, key);
        context.getSharedPreferences(storageKey, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }

    public void unregisterValChanged(IDataChangedListener listener) {
        // This only drops the map entry, so this manager stays registered with the preferences and
        // is still called on every change.
        listeners.remove(listener);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The SharedPreferences argument is ignored, so a same-named key in any file this manager
        // registered with fires the listener, while a null key matches none.
        listeners.forEach((listener, listenedKey) -> {
            if (listenedKey.equals(key)) {
                listener.onChange();
            }
        });
    }
}
