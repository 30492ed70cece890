/*
 * Singleton over one private SharedPreferences file holding the brand name, the shortcut position
 * and the wallpaper switch. Writes use apply, so memory updates at once while the disk write
 * happens in the background.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import u3.LayoutMode;

/**
 * Launcher settings kept in SharedPreferences: brand name, shortcut position, wallpaper switch.
 */
public class BrandNamePreferences {
    private static BrandNamePreferences instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private BrandNamePreferences(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("brand_name_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized BrandNamePreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The instance is bound to the application context. A different application context
        // replaces it; otherwise the same instance is returned.
        if (instance == null || instance.appContext != appContext) {
            instance = new BrandNamePreferences(appContext);
        }
        return instance;
    }

    public void saveBrandName(String brandName) {
        prefs.edit().putString("brand_name", brandName).apply();
    }

    /** The saved brand name, or null. */
    public String getBrandName() {
        return prefs.getString("brand_name", null);
    }

    public void setShortcutPosition(LayoutMode mode) {
        // The enum is stored by name, so renaming a constant orphans values already saved.
        prefs.edit().putString("shortcut_position", mode.name()).apply();
    }

    /** The saved position, TOP_VIEW by default. */
    public LayoutMode getShortcutPosition() {
        // Only the exact text BOTTOM_VIEW gives BOTTOM_VIEW; a missing or unknown value falls back
        // to TOP_VIEW.
        return LayoutMode.BOTTOM_VIEW.name().equals(prefs.getString("shortcut_position", null))
                ? LayoutMode.BOTTOM_VIEW : LayoutMode.TOP_VIEW;
    }

    public void setWallpaperEnabled(boolean enabled) {
        prefs.edit().putBoolean("wallpaper_enabled", enabled).apply();
    }

    public boolean isWallpaperEnabled() {
        return prefs.getBoolean("wallpaper_enabled", false);
    }
}
