/*
 * Singleton keeping a launch count in its own SharedPreferences file, starting from 0 when nothing
 * is saved.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches, kept in SharedPreferences.
 */
public class AppCounter {
    private static AppCounter instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private AppCounter(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("app_counter", Context.MODE_PRIVATE);
    }

    public static synchronized AppCounter getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new application context replaces the instance; the same context reuses it.
        if (instance == null || instance.appContext != appContext) {
            instance = new AppCounter(appContext);
        }
        return instance;
    }

    public int getCount() {
        return prefs.getInt("count", 0);
    }

    /** Adds one launch. */
    public void update() {
        // Reads the current count and writes it back plus one, so 0 becomes 1; apply saves to disk
        // in the background.
        prefs.edit().putInt("count", getCount() + 1).apply();
    }
}
