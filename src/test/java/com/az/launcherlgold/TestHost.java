/*
 * Static helpers shared by the tests. setUp resets process-wide singletons so each test gets a new
 * database and view-model factory. The other helpers drive the paused main looper, poll real time
 * while Room and Rx work on other threads, and read single values straight from the database with
 * SQL. They also reach through the settings screen's navigation host to click rows or tap list
 * items as a user would.
 */
package com.az.launcherlgold;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.fragments.HomeFragment;
import enums.ConfigItemType;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the device's apps, the looper, the database and taps, as the host provides them. */
public final class TestHost {
    private TestHost() {
    }

    /** A fresh database and remote config "server" per test, and the launcher apps installed. */
    public static void setUp() throws Exception {
        // Clearing the static field keeps the next getInstance from handing back the previous
        // test's database.
        MyRoomDatabase.instance = null;
        // AndroidViewModelFactory keeps the first test's Application, and through it that test's database.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Drops any server file that a previous test pointed the property at.
        System.clearProperty("remote.config.file");
        Start.registerApps(RuntimeEnvironment.getApplication(), new File("stubs/launcher-apps.csv"));
    }

    /** Points the remote-config stand-in at a "server" file holding these lines. */
    public static void server(String... lines) throws Exception {
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        // The lines are joined with newlines and encoded in the platform default charset, and no
        // lines gives an empty file.
        Files.write(file.toPath(), String.join("\n", lines).getBytes());
        System.setProperty("remote.config.file", file.getPath());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper while background work (Room, Rx) goes on, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round drains the main looper, tests the condition and sleeps 20 ms of real time. A
        // last drain after success runs anything the change posted, and after 15 s fail throws
        // AssertionError.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                idle();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs SQL on the app's database and returns the first column of the first row. */
    public static String query(String sql, Object... args) {
        try (Cursor c = MyRoomDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase().query(sql, args)) {
            // Null means no row, or a NULL first column.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static int count(String table) {
        // COUNT(*) always returns one row, so parseInt never sees null here.
        return Integer.parseInt(query("SELECT COUNT(*) FROM " + table));
    }

    /** Opens the settings screen and waits until the scanned apps and six shortcuts are stored. */
    public static ConfigLerActivity openSettings() throws InterruptedException {
        ConfigLerActivity activity = Robolectric.buildActivity(ConfigLerActivity.class).setup().get();
        // Waits for exactly six rows, so with fewer launcher apps this times out after 15 s.
        // fewerThanSixAppsSeedTheirSlotsOnce waits for its own count instead.
        waitUntil("six shortcuts", () -> count("table_SqlShortcut_V2Model") == 6);
        return activity;
    }

    /** The fragment the settings screen's navigation host shows now. */
    public static Fragment current(ConfigLerActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The primary navigation fragment of the nav host's child manager is the destination
        // currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the settings row of the given type, as a user would. */
    public static void clickRow(ConfigLerActivity activity, ConfigItemType type) {
        HomeFragment home = (HomeFragment) current(activity);
        // Rows are found by enum ordinal, so the list must keep the enum's order. A row that is
        // not laid out gives a null holder, which is why the tests use a 2000dp-tall screen.
        RecyclerView.ViewHolder holder = home.binding.recyclerView.findViewHolderForAdapterPosition(type.ordinal());
        holder.itemView.findViewById(R.id.container).performClick();
        idle();
    }

    /** Taps the item at a position of a list, through the list's touch handling. */
    public static void tap(RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The tap point is the item's centre in the list's own frame: left 0, width 400, top 100
        // and height 60 give (200, 130).
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Up is stamped 50 ms after down, so the pair reads as a short tap and not a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // Both events go back to the pool and must not be touched after this.
        down.recycle();
        up.recycle();
        idle();
    }
}
