/*
 * Robolectric tests for the shortcut-picking and app-hiding screens of the settings activity, plus
 * the adapter's list queue. Each screen test opens settings, clicks a row to reach a fragment and
 * waits for its adapters to fill. It then taps grid positions and checks two things: the on-screen
 * selected row, and the rows stored in the database, which are read back with raw SQL. Helpers
 * turn short package names into adapter positions, so taps follow the eight-app grid's order
 * rather than fixed indices.
 */
package com.az.launcherlgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.AppListAdapter;
import app.adapters.BaseAppListAdapter;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.fragments.HideAppsFragment;
import com.az.launcherlgold.fragments.HomeFragment;
import com.az.launcherlgold.fragments.ShortcutAppsFragment;
import com.az.launcherlgold.models.for_sql.AppsHideModel;
import com.az.launcherlgold.models.for_sql.OneAppModel;
import enums.ConfigItemType;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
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
import org.robolectric.shadows.ShadowToast;
import viewmodels.HideAppsViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class AppSelectionTest {
    /**
     * Slots are read by their index, so the list order is the stored selection order, not name
     * order.
     */
    private static final String SHORTCUTS = "SELECT pkg_shortcut FROM table_SqlShortcut_V2Model ORDER BY index_shortcut";
    /**
     * Hidden packages carry no order of their own, so they are sorted by name; this is why camera
     * comes before notes below although notes was hidden first.
     */
    private static final String HIDDEN = "SELECT pkg_hide FROM table_AppsHideModel ORDER BY pkg_hide";

    /**
     * Set by the open helpers so a test can later check which fragment the activity shows after
     * confirm or cancel.
     */
    private ConfigLerActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    /**
     * Returns the first column of every row from the app's Room database; try-with-resources
     * closes the cursor even if reading throws.
     */
    private static List<String> rows(String sql) {
        List<String> out = new ArrayList<>();
        try (Cursor c = MyRoomDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase().query(sql)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /**
     * Items are cast to OneAppModel, so this suits only adapters holding that type; the result
     * keeps adapter order.
     */
    private static List<String> pkgs(BaseAppListAdapter<?, ?> adapter) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter.items) out.add(((OneAppModel) o).packageApp);
        return out;
    }

    /**
     * Adds the common prefix, so indexOf(adapter, "notes") looks up com.example.notes; -1 means
     * the adapter does not hold it.
     */
    private static int indexOf(BaseAppListAdapter<?, ?> adapter, String pkg) {
        return pkgs(adapter).indexOf("com.example." + pkg);
    }

    /**
     * Keeps argument order, e.g. ex("mail", "notes") gives [com.example.mail, com.example.notes];
     * with no arguments it gives the empty list used to compare against an empty table.
     */
    private static List<String> ex(String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add("com.example." + n);
        return out;
    }

    /**
     * Both lists load asynchronously, so this waits for all eight apps and the six saved shortcuts
     * before any index lookup or tap.
     */
    private ShortcutAppsFragment openShortcuts() throws Exception {
        activity = TestHost.openSettings();
        TestHost.clickRow(activity, ConfigItemType.SHORTCUT_APPS);
        ShortcutAppsFragment f = (ShortcutAppsFragment) TestHost.current(activity);
        TestHost.waitUntil("shortcut lists", () -> f.allAppsAdapter.getItemCount() == 8
                && f.selectedAppsAdapter.getItemCount() == 6);
        return f;
    }

    /**
     * Stores the given packages as hidden and waits until the table holds exactly that many rows,
     * so the screen opens with them preselected; with no arguments nothing is stored.
     */
    private HideAppsFragment openHide(String... hidden) throws Exception {
        List<AppsHideModel> rows = new ArrayList<>();
        for (String pkg : ex(hidden)) rows.add(new AppsHideModel(pkg));
        new HideAppsViewModel(RuntimeEnvironment.getApplication()).saveHiddenApps(rows);
        TestHost.waitUntil("hidden rows", () -> TestHost.count("table_AppsHideModel") == hidden.length);
        activity = TestHost.openSettings();
        TestHost.clickRow(activity, ConfigItemType.HIDE_APPS);
        HideAppsFragment f = (HideAppsFragment) TestHost.current(activity);
        TestHost.waitUntil("hide lists", () -> f.appAdapter.getItemCount() == 8
                && f.selectedAdapter.getItemCount() == hidden.length);
        return f;
    }

    /** Shortcut apps: saved six preselected, a seventh refused, swap one, confirm stores slots 1..6 in order. */
    @Test
    public void shortcutAppsSwapAndConfirmStoresSixInSelectionOrder() throws Exception {
        ShortcutAppsFragment f = openShortcuts();
        List<String> saved = rows(SHORTCUTS);
        assertEquals(ex("camera", "clock", "gallery", "mail", "maps", "music"), saved);
        assertEquals(saved, pkgs(f.selectedAppsAdapter));
        RecyclerView grid = f.binding.allAppsRecycler;

        // Six apps are already selected, so this seventh must be refused: the selection stays at 6
        // and notes stays unselected. Tracker keys are adapter positions cast to long.
        TestHost.tap(grid, indexOf(f.allAppsAdapter, "notes"));
        assertEquals(6, f.selectionTracker.getSelection().size());
        assertFalse(f.selectionTracker.isSelected((long) indexOf(f.allAppsAdapter, "notes")));

        // Removing clock frees a slot, and the wait lets the selected row catch up, so weather is
        // appended as the sixth entry after music.
        TestHost.tap(grid, indexOf(f.allAppsAdapter, "clock"));
        TestHost.waitUntil("five in the row", () -> f.selectedAppsAdapter.getItemCount() == 5);
        TestHost.tap(grid, indexOf(f.allAppsAdapter, "weather"));
        List<String> chosen = ex("camera", "gallery", "mail", "maps", "music", "weather");
        TestHost.waitUntil("weather in the row", () -> pkgs(f.selectedAppsAdapter).equals(chosen));

        // Confirm must store the chosen order (weather last), not name order, toast, and return to
        // the home fragment.
        f.binding.confirmButton.performClick();
        TestHost.waitUntil("slots saved", () -> rows(SHORTCUTS).equals(chosen));
        assertEquals("The apps have been saved", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.current(activity) instanceof HomeFragment);
    }

    /** Exactly-six rule: with five selected, confirm refuses with a toast, stores nothing and stays. */
    @Test
    public void shortcutAppsConfirmWithFiveIsRefused() throws Exception {
        ShortcutAppsFragment f = openShortcuts();
        List<String> saved = rows(SHORTCUTS);
        // Camera is already one of the six, so tapping it deselects it and leaves five.
        TestHost.tap(f.binding.allAppsRecycler, indexOf(f.allAppsAdapter, "camera"));
        TestHost.waitUntil("five in the row", () -> f.selectedAppsAdapter.getItemCount() == 5);

        f.binding.confirmButton.performClick();
        TestHost.idle();
        assertEquals("You must select six apps to continue", ShadowToast.getTextOfLatestToast());
        // The pause and second idle give a delayed save time to run, so the unchanged rows show
        // that nothing was written.
        Thread.sleep(300);
        TestHost.idle();
        assertEquals(saved, rows(SHORTCUTS));
        assertEquals(f, TestHost.current(activity));
    }

    /** Hide apps: hidden apps preselected with the count, taps follow, confirm replaces the hidden set. */
    @Test
    public void hideAppsSelectAndConfirmReplacesHiddenSet() throws Exception {
        // Mail and notes start hidden, so the counter reads 2 of 8 and the selected row lists them
        // in their saved order.
        HideAppsFragment f = openHide("mail", "notes");
        assertEquals("Total: 2/8", f.binding.countText.getText().toString());
        assertEquals(ex("mail", "notes"), pkgs(f.selectedAdapter));
        RecyclerView grid = f.binding.appRecycler;

        // The counter updates at once, but the selected row updates asynchronously, hence the
        // wait; camera is appended after the preselected two.
        TestHost.tap(grid, indexOf(f.appAdapter, "camera"));
        assertEquals("Total: 3/8", f.binding.countText.getText().toString());
        TestHost.waitUntil("camera in the row", () -> pkgs(f.selectedAdapter).equals(ex("mail", "notes", "camera")));
        // getChildCount counts only laid-out children, so three means the row shows every selected
        // icon at once.
        assertEquals("all three side by side", 3, f.binding.selectedRecycler.getChildCount());
        TestHost.tap(grid, indexOf(f.appAdapter, "mail"));
        assertEquals("Total: 2/8", f.binding.countText.getText().toString());
        TestHost.waitUntil("mail out of the row", () -> pkgs(f.selectedAdapter).equals(ex("notes", "camera")));

        f.binding.confirmButton.performClick();
        // Mail was hidden before but is no longer selected, so the replaced set holds just camera
        // and notes, sorted by name.
        TestHost.waitUntil("hidden set replaced", () -> rows(HIDDEN).equals(ex("camera", "notes")));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.current(activity) instanceof HomeFragment);
    }

    /** Hide apps, first visit: the selected row follows a tap after starting empty; cancel stores nothing. */
    @Test
    public void hideAppsCancelStoresNothing() throws Exception {
        // Nothing is stored, so the screen opens with an empty selection and the hidden-row wait
        // succeeds on a count of zero.
        HideAppsFragment f = openHide();
        TestHost.tap(f.binding.appRecycler, indexOf(f.appAdapter, "clock"));
        assertEquals("Total: 1/8", f.binding.countText.getText().toString());
        TestHost.waitUntil("clock in the row", () -> pkgs(f.selectedAdapter).equals(ex("clock")));

        // Cancel must return home without saving; after the idle, pause and idle, the hidden table
        // is still empty.
        f.binding.cancelButton.performClick();
        TestHost.idle();
        Thread.sleep(300);
        TestHost.idle();
        assertTrue(TestHost.current(activity) instanceof HomeFragment);
        assertEquals(ex(), rows(HIDDEN));
    }

    /** Adapter queue: lists submitted during a diff collapse to the newest; the middle one is never applied, and no Rx error is left unhandled. */
    @Test
    public void adapterQueueCollapsesToNewestList() throws Exception {
        // A bare activity hosts the adapter so the RecyclerView can lay out and bind rows without
        // the settings screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        AppListAdapter adapter = new AppListAdapter();
        list.setAdapter(adapter);
        host.setContentView(list);
        List<Throwable> unhandled = new ArrayList<>();
        // Collects Rx errors that would otherwise reach the global handler; none may occur while
        // lists are replaced.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        List<List> applied = new ArrayList<>();
        // Records adapter.items each time inserts or removals are dispatched, that is, each time a
        // submitted list is actually applied.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                applied.add(adapter.items);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                applied.add(adapter.items);
            }
        });
        List<OneAppModel> a = apps("A1", "A2");
        List<OneAppModel> b = apps("B1");
        List<OneAppModel> c = apps("C1", "C2", "C3");

        // The three lists are submitted back to back without waiting, so b is queued and then
        // superseded by c before it can be applied.
        adapter.submitList(a);
        adapter.submitList(b);
        adapter.submitList(c);
        // Checks identity: items must be list c itself, and an empty pending queue means nothing
        // is left to apply.
        TestHost.waitUntil("C applied", () -> adapter.items == c && adapter.pending.isEmpty());
        // Extra idle time lets a late diff or layout run, so a delayed apply of b would still be
        // recorded.
        TestHost.idleFor(100);

        assertEquals(3, adapter.getItemCount());
        assertEquals(c, Arrays.asList(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2)));
        assertFalse(applied.contains(b));
        assertEquals(new ArrayList<>(), unhandled);
        // Three bound children showing C1 to C3 prove the views were updated, not just the item
        // list.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            AppListAdapter.OneAppViewHolder h =
                    (AppListAdapter.OneAppViewHolder) list.findViewHolderForAdapterPosition(i);
            assertEquals("C" + (i + 1), h.nameText.getText().toString());
        }
    }

    /**
     * Builds models with only the package and the display name set; the name is what each row
     * shows.
     */
    private static List<OneAppModel> apps(String... names) {
        List<OneAppModel> out = new ArrayList<>();
        for (String n : names) {
            OneAppModel m = new OneAppModel();
            m.packageApp = "com.example." + n;
            m.nameApp = n;
            out.add(m);
        }
        return out;
    }
}
