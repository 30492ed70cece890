package helpers;

import android.content.Intent;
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

    /** Resolves again the package of the activity that sets the wallpaper. */
    public void refresh() {
        ResolveInfo info = AppHelper.getInstance().context.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), 0);
        wallpaperAppPackage = info != null && info.activityInfo != null ? info.activityInfo.packageName : "";
    }

    public String getWallpaperAppPackage() {
        return wallpaperAppPackage;
    }
}
