/*
 * Process-wide singleton of small helpers covering text checks, identity pass-throughs, toasts,
 * log forwarding to AppLogger, a screenshot saved to the cache and shared through FileProvider,
 * and an installed-package check. The installed check reads the public context field, so that
 * field must be set before the call.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared helpers: text pass-through, checks, toasts, error logging, screenshots and app lookups.
 */
public class AppHelper {
    private static final AppHelper INSTANCE = new AppHelper();

    /** The application context, set by MyApplication. */
    public Context context;

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    /** Returns text unchanged: nothing is encoded. */
    public String encode(String text) {
        return text;
    }

    /** Returns text unchanged: nothing is decoded. */
    public String decode(String text) {
        return text;
    }

    /** Returns text unchanged: nothing is translated. */
    public String translate(String text) {
        return text;
    }

    public boolean isNotEmpty(String text) {
        // Whitespace counts as content here: " " gives true, while null and "" give false.
        return text != null && !text.isEmpty();
    }

    public boolean isValidText(String text) {
        // allMatch is true on an empty stream, so "" and "   " both give false, while " a" gives
        // true.
        return text != null && !text.chars().allMatch(Character::isWhitespace);
    }

    public void showToast(Context ctx, String message) {
        if (ctx != null) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void logError(Context ctx, Exception e) {
        AppLogger.getInstance().log("Error: " + e);
    }

    public void handleTaskError(Activity activity, Task<?> task) {
        AppLogger.getInstance().log("Task failed: " + task.getException());
    }

    public void trackFragment(Activity activity, String name) {
        AppLogger.getInstance().log("Screen: " + name);
    }

    /** Saves the activity's screen as a PNG in the cache and returns its content uri, or null. */
    public String takeScreenshot(Activity activity, String name) {
        View view = activity.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects a zero size, which a view not yet
        // laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A given name always maps to the same file, for example "x" to screenshotx.png, so a
        // later shot overwrites it.
        File file = new File(activity.getCacheDir(), "screenshot" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLogger.getInstance().log("takeScreenshot: " + e);
            return null;
        }
        // The authority must match a FileProvider configured to cover the cache directory, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(activity, "com.az.launcherlgold.fileprovider", file).toString();
    }

    public boolean isAppInstalled(String pkg) {
        if (!isNotEmpty(pkg)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra info; only the exception matters, and it means the package
            // is not installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
