/*
 * Singleton that writes messages to logcat at debug level under the tag AppLogger; a null message
 * is logged as the text null.
 */
package helpers;

import android.util.Log;

/**
 * Writes the app's debug messages to logcat.
 */
public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("AppLogger", String.valueOf(message));
    }
}
