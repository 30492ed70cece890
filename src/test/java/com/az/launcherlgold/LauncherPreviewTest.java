/*
 * Robolectric tests that the launcher activity shows what was stored: brand name, shortcut order,
 * shortcut position relative to the app grid, hidden apps and the show-wallpaper window flag.
 * Settings are changed through the real dialogs and fragments, or directly in preferences and the
 * database. The launcher is then built, and its two lists are waited on before views are read. A
 * running launcher applies preference changes only once the update broadcast is sent, while its
 * grid follows hidden-app changes by itself.
 */
package com.az.launcherlgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.activities.MainV3Activity;
import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.fragments.DialogCreateBrandNameFragment;
import com.az.launcherlgold.fragments.DialogPositionShortcutP1Fragment;
import com.az.launcherlgold.fragments.HideAppsFragment;
import com.az.launcherlgold.fragments.ShortcutAppsFragment;
import enums.ConfigItemType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import preferences.BrandNamePreferences;
import u3.LayoutMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class LauncherPreviewTest {
    /**
     * Must match the launcher's action exactly; note that the package prefix is joined to the
     * suffix with no separator.
     */
    private static final String ACTION_UPDATE = "com.az.launcherlgoldACTION_UPDATE_TO_MAIN_ACTIVITY";

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /** Preview launcher opens the launcher with the saved name, shortcuts, position and hidden apps. */
    @Test
    public void previewShowsWhatTheSettingsSaved() throws Exception {
        ConfigLerActivity settings = TestHost.openSettings();
        TestHost.clickRow(settings, ConfigItemType.BRAND_NAME);
        DialogCreateBrandNameFragment name = dialog(settings, DialogCreateBrandNameFragment.class);
        name.binding.nameInput.setText("Golden");
        name.binding.confirmButton.performClick();
        TestHost.idle();

        // Slots in an order other than by name: Camera and Clock out, then Weather and Camera in.
        TestHost.clickRow(settings, ConfigItemType.SHORTCUT_APPS);
        ShortcutAppsFragment shortcuts = (ShortcutAppsFragment) TestHost.current(settings);
        TestHost.waitUntil("shortcut screen", () -> shortcuts.allAppsAdapter.getItemCount() == 8
                && shortcuts.selectionTracker.getSelection().size() == 6);
        // Indices point into the eight-app grid in name order. Taps 0 and 1 deselect camera and
        // clock, 7 adds weather and 0 adds camera again, giving gallery, mail, maps, music,
        // weather, camera.
        for (int position : new int[] {0, 1, 7, 0}) {
            TestHost.tap(shortcuts.binding.allAppsRecycler, position);
        }
        shortcuts.binding.confirmButton.performClick();
        // Slot 6 is the last one, so camera stored there shows the new order was written.
        TestHost.waitUntil("new slots", () -> "com.example.camera".equals(
                TestHost.query("SELECT pkg_shortcut FROM table_SqlShortcut_V2Model WHERE index_shortcut = 6")));

        TestHost.clickRow(settings, ConfigItemType.POSITION_SHORTCUT_APPS);
        // The second option is the bottom position, checked later as shortcuts placed after the
        // grid.
        dialog(settings, DialogPositionShortcutP1Fragment.class).binding.secondOptionButton.performClick();
        TestHost.idle();
        // Hidden rows are inserted with raw SQL rather than through the hide screen, so the
        // launcher has to read the table itself when it starts.
        for (String pkg : new String[] {"com.example.clock", "com.example.notes"}) {
            MyRoomDatabase.getInstance(settings).getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO table_AppsHideModel (pkg_hide) VALUES (?)", new Object[] {pkg});
        }

        TestHost.clickRow(settings, ConfigItemType.PREVIEW_LAUNCHER);
        // Preview finishes settings and starts the launcher; the launcher below is built from that
        // same intent.
        assertTrue(settings.isFinishing());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainV3Activity.class.getName(), intent.getComponent().getClassName());
        MainV3Activity main = Robolectric.buildActivity(MainV3Activity.class, intent).setup().get();
        waitForLists(main);

        assertEquals("Golden", text(main, R.id.txtBrandName));
        // Shortcuts keep slot order, while the grid is in name order without the hidden clock and
        // notes: eight apps minus two leaves six.
        assertEquals(Arrays.asList("Gallery", "Mail", "Maps", "Music", "Weather", "Camera"),
                names(main, R.id.recyclerShortcuts, R.id.textViewClick));
        assertTrue(shortcutsBelowGrid(main));
        assertEquals(Arrays.asList("Camera", "Gallery", "Mail", "Maps", "Music", "Weather"),
                names(main, R.id.recyclerApps, R.id.txtAppName));
    }

    /** With nothing saved: app name, shortcuts above all apps, no wallpaper; the wallpaper setting shows it. */
    @Test
    public void previewDefaultsAndWallpaperSetting() throws Exception {
        // Settings is opened and finished without changes, so the launcher sees only default
        // values.
        TestHost.openSettings().finish();
        MainV3Activity main = Robolectric.buildActivity(MainV3Activity.class).setup().get();
        waitForLists(main);

        // With no saved brand name the app name is shown, and the default position puts shortcuts
        // before the grid.
        assertEquals(main.getString(R.string.app_name), text(main, R.id.txtBrandName));
        assertFalse(shortcutsBelowGrid(main));
        assertEquals(6, names(main, R.id.recyclerShortcuts, R.id.textViewClick).size());
        assertEquals(8, names(main, R.id.recyclerApps, R.id.txtAppName).size());
        assertFalse(showsWallpaper(main));

        // A running launcher does not apply this without the update broadcast, so a new instance
        // is built to check the flag.
        BrandNamePreferences.getInstance(main).setWallpaperEnabled(true);
        assertTrue(showsWallpaper(Robolectric.buildActivity(MainV3Activity.class).setup().get()));
    }

    /** A running launcher follows the update broadcast (name, position, wallpaper) and hidden apps. */
    @Test
    public void previewFollowsChangesWhileRunning() throws Exception {
        ConfigLerActivity settings = TestHost.openSettings();
        MainV3Activity main = Robolectric.buildActivity(MainV3Activity.class).setup().get();
        waitForLists(main);
        BrandNamePreferences prefs = BrandNamePreferences.getInstance(main);
        prefs.saveBrandName("Beta");
        prefs.setShortcutPosition(LayoutMode.BOTTOM_VIEW);
        prefs.setWallpaperEnabled(true);
        // Preferences have changed, but with no broadcast yet the running window still lacks the
        // wallpaper flag.
        assertFalse(showsWallpaper(main));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACTION_UPDATE));
        TestHost.idle();
        assertEquals("Beta", text(main, R.id.txtBrandName));
        assertTrue(shortcutsBelowGrid(main));
        assertTrue(showsWallpaper(main));

        // Reversing both values shows that the broadcast also clears the flag and moves shortcuts
        // back above the grid.
        prefs.setShortcutPosition(LayoutMode.TOP_VIEW);
        prefs.setWallpaperEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACTION_UPDATE));
        TestHost.idle();
        assertFalse(shortcutsBelowGrid(main));
        assertFalse(showsWallpaper(main));

        // Hiding every app empties the running grid.
        TestHost.clickRow(settings, ConfigItemType.HIDE_APPS);
        HideAppsFragment hide = (HideAppsFragment) TestHost.current(settings);
        TestHost.waitUntil("hide-apps screen", () -> hide.appAdapter.getItemCount() == 8);
        // Nothing starts hidden, so tapping all eight positions selects every app.
        for (int i = 0; i < 8; i++) {
            TestHost.tap(hide.binding.appRecycler, i);
        }
        hide.binding.confirmButton.performClick();
        RecyclerView apps = main.findViewById(R.id.recyclerApps);
        // No broadcast is sent here, so the running grid must empty by following the hidden table
        // itself.
        TestHost.waitUntil("empty grid", () -> apps.getAdapter().getItemCount() == 0);
    }

    private static <T> T dialog(ConfigLerActivity settings, Class<T> type) {
        // Dialogs are child fragments of the current fragment, tagged with their simple class
        // name.
        return type.cast(TestHost.current(settings).getChildFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /**
     * Both adapters fill asynchronously; reading names before both are non-empty would see empty
     * lists.
     */
    private static void waitForLists(MainV3Activity main) throws InterruptedException {
        RecyclerView shortcuts = main.findViewById(R.id.recyclerShortcuts);
        RecyclerView apps = main.findViewById(R.id.recyclerApps);
        TestHost.waitUntil("preview lists", () -> shortcuts.getAdapter().getItemCount() > 0
                && apps.getAdapter().getItemCount() > 0);
    }

    private static String text(MainV3Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The names the list shows, in order. */
    private static List<String> names(MainV3Activity main, int listId, int nameId) {
        RecyclerView list = main.findViewById(listId);
        List<String> names = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // relies on the 2000dp-tall test screen fitting every row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(nameId))
                    .getText().toString());
        }
        return names;
    }

    /**
     * Position is read from child order in the root view: shortcuts after the grid means the
     * bottom layout.
     */
    private static boolean shortcutsBelowGrid(MainV3Activity main) {
        ViewGroup root = main.findViewById(R.id.rootMainV3);
        return root.indexOfChild(main.findViewById(R.id.recyclerShortcuts))
                > root.indexOfChild(main.findViewById(R.id.recyclerApps));
    }

    /**
     * Wallpaper display is detected through the FLAG_SHOW_WALLPAPER window flag, not through a
     * view.
     */
    private static boolean showsWallpaper(MainV3Activity main) {
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0;
    }
}
