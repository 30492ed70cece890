/*
 * Singleton caching the package of the first wallpaper picker that also has a launch intent. The
 * cached value stays "" until refresh finds one.
 */
package helpers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Facts about the device: the package of its wallpaper picker.
 */
public class SystemInfo {
    private static final SystemInfo INSTANCE = new SystemInfo();

    private String wallpaperAppPackage = "";

    public static SystemInfo getInstance() {
        return INSTANCE;
    }

    /** Finds again the package of a wallpaper picker that can be opened (one with a launch intent), or "". */
    public void refresh() {
        // Reads the context from AppHelper, so that context must be set before refresh is called.
        PackageManager pm = AppHelper.getInstance().context.getPackageManager();
        String found = "";
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0)) {
            if (pm.getLaunchIntentForPackage(info.activityInfo.packageName) != null) {
                found = info.activityInfo.packageName;
                // The first match in resolver order wins, and later pickers are not considered.
                break;
            }
        }
        wallpaperAppPackage = found;
    }

    public String getWallpaperAppPackage() {
        return wallpaperAppPackage;
    }
}
