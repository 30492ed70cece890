/*
 * Settings row kinds, each tied to an adapter view type and mapped back from it.
 */
package enums;

/**
 * The rows of the settings list; each row's view type is its ordinal.
 */
public enum ConfigItemType {
    /**
     * Order matters: each constant's position is its view type, so PREVIEW_LAUNCHER is 0 and
     * ABOUT_US is 9.
     */
    PREVIEW_LAUNCHER, BRAND_NAME, SHORTCUT_APPS, POSITION_SHORTCUT_APPS, HIDE_APPS, WALLPAPER,
    LOCK_THE_SCREEN, NOTIFICATIONS, VIDEO_TUTORIAL, ABOUT_US;

    public int getViewType() {
        return ordinal();
    }

    /** The type whose view type is viewType, or null. */
    public static ConfigItemType fromViewType(int viewType) {
        // A linear scan; any number outside 0 to 9 gives null.
        for (ConfigItemType type : values()) {
            if (type.getViewType() == viewType) {
                return type;
            }
        }
        return null;
    }
}
