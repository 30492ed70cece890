/*
 * Robolectric tests of startup: the splash timers and launch counter, the settings scan that
 * caches launcher apps in Room with icon files and seeds shortcut slots, and the remote version
 * and package checks that send the user to the store. Each test starts from TestHost.setUp, so it
 * has a fresh database and the CSV apps installed. Time is driven by the paused main looper, while
 * Room's background writes are awaited by polling real time. The two SQL strings flatten a whole
 * table into one comparable string.
 */
package com.az.launcherlgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.room.InvalidationTracker;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.activities.FirstScreenActivity;
import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import storage.AppCounter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class StartupTest {
    /**
     * Gives pkg:name pairs in name order, e.g. com.example.camera:Camera,com.example.clock:Clock.
     * group_concat over no rows yields NULL, so query returns null for an empty table.
     */
    private static final String APPS = "SELECT group_concat(pkg_local || ':' || name_app) FROM"
            + " (SELECT * FROM table_OneAppModel ORDER BY name_app)";
    /**
     * Index and package are joined with no separator, so slot 1 holding com.example.camera reads
     * 1com.example.camera.
     */
    private static final String SLOTS = "SELECT group_concat(index_shortcut || pkg_shortcut) FROM"
            + " (SELECT * FROM table_SqlShortcut_V2Model ORDER BY index_shortcut)";
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        ctx = RuntimeEnvironment.getApplication();
    }

    private FirstScreenActivity launch() {
        return Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
    }

    /**
     * An implicit intent has no component, and nothing started gives a null intent; either case
     * fails with a NullPointerException rather than an assertion message.
     */
    private static void assertOpensSettings(Intent intent) {
        assertEquals(ConfigLerActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** First launch: the splash opens the settings screen after its 2 s timer, and the count becomes 1. */
    @Test
    public void firstLaunchOpensSettingsAfterTwoSeconds() {
        FirstScreenActivity splash = launch();
        // The count is already 1 right after setup, before any looper time passes.
        assertEquals(1, AppCounter.getInstance(ctx).getCount());
        // 1900 ms stays just short of the 2 s timer, and the next 200 ms crosses it. The final
        // null check proves the settings were started only once.
        TestHost.idleFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestHost.idleFor(200);
        assertOpensSettings(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Splash recreated (rotated) during its wait: the first timer is cancelled, and the settings open once. */
    @Test
    public void recreatedSplashOpensSettingsOnce() {
        ActivityController<FirstScreenActivity> splash = Robolectric.buildActivity(FirstScreenActivity.class).setup();
        TestHost.idleFor(1000);
        // Recreation comes 1000 ms into the wait. A surviving first timer would fire at 2000 ms,
        // inside the next 1500 ms, so the null that follows shows it was cancelled.
        splash.recreate();
        TestHost.idleFor(1500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // 30 s covers whatever timer the new instance started, and exactly one start must come of
        // it.
        TestHost.idleFor(30_000);
        assertOpensSettings(shadowOf(splash.get()).getNextStartedActivity());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** Later launch: no ad fills, the splash waits out its 30 s poll and opens the settings once. */
    @Test
    public void laterLaunchWaitsOutAdPollThenOpensSettingsOnce() {
        FirstScreenActivity first = launch();
        // The first launch must finish its timer so that the count is 1 and the next launch counts
        // as a later one.
        TestHost.idleFor(2100);
        assertOpensSettings(shadowOf(first).getNextStartedActivity());
        FirstScreenActivity splash = launch();
        assertEquals(2, AppCounter.getInstance(ctx).getCount());
        // At 29 s the poll has not yet given up, although adState already records that no ad was
        // available. Another 1.5 s passes the 30 s mark, and 5 s more shows that nothing is
        // started a second time.
        TestHost.idleFor(29_000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(FirstScreenActivity.AdState.ADS_NOT_AVAILABLE, ((MyApplication) ctx).adState);
        TestHost.idleFor(1500);
        assertOpensSettings(shadowOf(splash).getNextStartedActivity());
        TestHost.idleFor(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** First start: banner shown, launcher apps cached with icons, six shortcuts seeded once. */
    @Test
    public void settingsScanCachesAppsAndSeedsSixShortcutsOnce() throws Exception {
        File csv = File.createTempFile("blank", ".csv");
        csv.deleteOnExit();
        Files.writeString(csv.toPath(), "com.example.blank,Blank,#000000,1\n");
        Start.registerApps(ctx, csv);
        // Replaces the bitmap icon that registerApps set with a ColorDrawable. The assertions
        // below expect this app to get neither a row nor an icon file.
        shadowOf(ctx.getPackageManager()).setUnbadgedApplicationIcon("com.example.blank", new ColorDrawable(Color.RED));

        ConfigLerActivity activity = TestHost.openSettings();
        assertEquals(1, activity.binding.adContainer.getChildCount());
        assertTrue(activity.binding.adContainer.getChildAt(0) instanceof r5.h_2);
        assertEquals("com.example.camera:Camera,com.example.clock:Clock,com.example.gallery:Gallery,"
                + "com.example.mail:Mail,com.example.maps:Maps,com.example.music:Music,"
                + "com.example.notes:Notes,com.example.weather:Weather", TestHost.query(APPS));
        // Every cached package needs a <package>.png in the files directory, while Blank and the
        // app's own package must have none.
        for (String app : TestHost.query(APPS).split(",")) {
            String pkg = app.substring(0, app.indexOf(':'));
            assertTrue(pkg, new File(ctx.getFilesDir(), pkg + ".png").exists());
        }
        assertFalse(new File(ctx.getFilesDir(), "com.example.blank.png").exists());
        assertFalse(new File(ctx.getFilesDir(), ctx.getPackageName() + ".png").exists());
        // The first six apps in name order fill slots 1 to 6.
        assertEquals("1com.example.camera,2com.example.clock,3com.example.gallery,"
                + "4com.example.mail,5com.example.maps,6com.example.music", TestHost.query(SLOTS));

        // The slots are rewritten in reverse straight through SQL, so any re-seeding on the next
        // open would show up as a difference from saved.
        MyRoomDatabase.getInstance(ctx).getOpenHelper().getWritableDatabase().execSQL(
                "REPLACE INTO table_SqlShortcut_V2Model (index_shortcut, pkg_shortcut) VALUES"
                        + " (1, 'com.example.weather'), (2, 'com.example.notes'), (3, 'com.example.music'),"
                        + " (4, 'com.example.maps'), (5, 'com.example.mail'), (6, 'com.example.gallery')");
        String saved = TestHost.query(SLOTS);
        Robolectric.buildActivity(ConfigLerActivity.class).setup();
        // When nothing should change there is no event to wait for, so the looper is simply
        // drained for 2 s of real time.
        long end = System.currentTimeMillis() + 2000;
        TestHost.waitUntil("the reopened screen to settle", () -> System.currentTimeMillis() > end);
        assertEquals(saved, TestHost.query(SLOTS));
    }

    /** Four launcher apps: slots 1 to 4 are seeded in one write, then the table is left alone. */
    @Test
    public void fewerThanSixAppsSeedTheirSlotsOnce() throws Exception {
        // Removing these four activities leaves camera, clock, gallery and mail as the only
        // launcher apps among those checked below.
        for (String pkg : new String[] {"com.example.maps", "com.example.music", "com.example.notes", "com.example.weather"}) {
            shadowOf(ctx.getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".MainActivity"));
        }
        AtomicInteger writes = new AtomicInteger();
        // Counts invalidations of the shortcut table, so the final count of 1 means only one write
        // was seen over the whole settling period.
        MyRoomDatabase.getInstance(ctx).getInvalidationTracker().addObserver(
                new InvalidationTracker.Observer("table_SqlShortcut_V2Model") {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        writes.incrementAndGet();
                    }
                });
        Robolectric.buildActivity(ConfigLerActivity.class).setup();
        // The test waits for the rows first and then 2 more seconds, so a late second write is
        // still counted.
        TestHost.waitUntil("four shortcuts", () -> TestHost.count("table_SqlShortcut_V2Model") == 4);
        long end = System.currentTimeMillis() + 2000;
        TestHost.waitUntil("the screen to settle", () -> System.currentTimeMillis() > end);
        assertEquals("1com.example.camera,2com.example.clock,3com.example.gallery,4com.example.mail",
                TestHost.query(SLOTS));
        assertEquals(1, writes.get());
    }

    /**
     * The server file is written first, so the new activity starts with these properties in place.
     */
    private ConfigLerActivity openWithServer(String properties) throws Exception {
        TestHost.server(properties);
        return TestHost.openSettings();
    }

    /**
     * Checks the newest dialog's text, presses its positive button and drains the looper, so
     * effects of the click such as starting an activity have run before the dialog is returned.
     */
    private static AlertDialog confirmDialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        return dialog;
    }

    /**
     * The activity must have finished itself after starting the store page.
     */
    private static void assertStorePage(ConfigLerActivity activity, String pkg) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + pkg, intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    /** Remote checks: no dialog on defaults; a newer version or another package asks to go to the store. */
    @Test
    public void remoteVersionAndPackageChecks() throws Exception {
        // This first open runs without a server file, because setUp cleared the property.
        TestHost.openSettings();
        // Version 16 with the app's own package gives no dialog, while 17 asks for an update.
        openWithServer("version_server_com_az_launcherlgold=16\npackage_com_az_launcherlgold=com.az.launcherlgold\n");
        assertNull(ShadowDialog.getLatestDialog());

        ConfigLerActivity update = openWithServer("version_server_com_az_launcherlgold=17\n");
        // The dialog must be closed once its positive button has been pressed.
        assertFalse(confirmDialog(ctx.getString(R.string.body_text)).isShowing());
        assertStorePage(update, "com.az.launcherlgold");

        ConfigLerActivity moved = openWithServer("package_com_az_launcherlgold=com.example.newhome\n");
        confirmDialog(ctx.getString(R.string.body_update_text));
        assertStorePage(moved, "com.example.newhome");
    }
}
