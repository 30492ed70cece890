/*
 * Placement of the shortcut row, saved in preferences by constant name.
 */
package u3;

/**
 * Where the launcher shows the shortcut apps: above or below the app grid.
 */
public enum LayoutMode {
    TOP_VIEW, BOTTOM_VIEW
}
