/*
 * Robolectric run that installs launcher apps described by a CSV into the shadow package manager
 * and builds the splash activity. It then advances the paused main looper past the splash timer
 * and builds the settings activity from the intent the splash started. Two Room LiveData queries
 * are observed forever, and the looper is polled in real time until at least six shortcut rows
 * arrive. Finally it prints the visible texts of the settings window and both lists. StartupTest
 * and TestHost reuse the public static registerApps to install the same apps.
 */
package com.az.launcherlgold;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.activities.FirstScreenActivity;
import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.models.for_sql.OneAppModel;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start: the host's part only. Installs the launcher apps of stubs/launcher-apps.csv, opens the
 * LAUNCHER activity, runs its timer to the settings screen and prints what that screen shows.
 * A tall screen lets all ten settings items lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class Start {

    /** Installs each csv line (package,label,#RRGGBB,icon px) as an app with a MAIN/LAUNCHER activity. */
    public static void registerApps(Context ctx, File csv) throws Exception {
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        for (String line : Files.readAllLines(csv.toPath())) {
            // Blank lines and lines starting with # are skipped. Any other line needs four
            // comma-separated fields, or f[3] throws ArrayIndexOutOfBoundsException. Only the size
            // is trimmed, so a space after a comma stays in the package or label.
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(",");
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = f[0];
            app.nonLocalizedLabel = f[1];
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = f[0];
            activity.name = f[0] + ".MainActivity";
            activity.nonLocalizedLabel = f[1];
            activity.exported = true;
            activity.applicationInfo = app;
            PackageInfo info = new PackageInfo();
            info.packageName = f[0];
            info.applicationInfo = app;
            // The package, the activity and the MAIN/LAUNCHER filter added below together make the
            // activity resolvable by launcher queries.
            pm.installPackage(info);
            pm.addOrUpdateActivity(activity);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            filter.addCategory(Intent.CATEGORY_DEFAULT); // the app first resolves a bare MAIN intent
            pm.addIntentFilterForActivity(new ComponentName(f[0], activity.name), filter);
            // The fourth field is the side of the square icon in pixels, so pkg,Name,#FF0000,48
            // gives a 48x48 bitmap filled red. Color.parseColor throws IllegalArgumentException on
            // a malformed colour, and createBitmap throws on a size of zero or less.
            int size = Integer.parseInt(f[3].trim());
            Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            icon.eraseColor(Color.parseColor(f[2]));
            pm.setUnbadgedApplicationIcon(f[0], new BitmapDrawable(ctx.getResources(), icon));
        }
    }

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        registerApps(ctx, new File("stubs/launcher-apps.csv"));
        // Set before any activity is built, so every read of the property during startup sees this
        // file.
        System.setProperty("remote.config.file", "stubs/remote-config.properties");
        FirstScreenActivity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Three simulated seconds carry the paused main looper past the splash timer, so the
        // intent it fired is queued by the time getNextStartedActivity is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from that intent hands the settings screen whatever extras the splash put in
        // it.
        ConfigLerActivity config = Robolectric.buildActivity(ConfigLerActivity.class, next).setup().get();
        MyRoomDatabase db = MyRoomDatabase.getInstance(ctx);
        // The observers are never removed, and each reference stays null until its query first
        // emits.
        AtomicReference<List<? extends OneAppModel>> apps = watch(db.oneAppDao().getVisibleApps());
        AtomicReference<List<? extends OneAppModel>> shortcuts = watch(db.sqlShortcutDao().getShortcutApps());
        // The loop counts real time rather than looper time, because Room runs its queries on
        // background threads. It drains the main looper every 50 ms and stops at six shortcuts, or
        // after 20 s without failing.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shortcuts.get() != null && shortcuts.get().size() >= 6) break;
        }
        // One more simulated second runs the UI updates posted by the last emissions before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Activity: " + config.getClass().getName());
        printTexts(config.getWindow().getDecorView());
        print("Cached apps", apps.get());
        print("Shortcut apps", shortcuts.get());
    }

    /**
     * The wildcard return type lets lists of different OneAppModel subtypes share one reference
     * type. observeForever must be called on the main thread, which is the thread the test runs
     * on.
     */
    private static <T extends OneAppModel> AtomicReference<List<? extends OneAppModel>> watch(LiveData<List<T>> data) {
        AtomicReference<List<? extends OneAppModel>> ref = new AtomicReference<>();
        data.observeForever(ref::set);
        return ref;
    }

    private static void print(String title, List<? extends OneAppModel> apps) {
        System.out.println(title + ": " + (apps == null ? "none" : apps.size()));
        if (apps != null) apps.forEach(a -> System.out.println("  " + a.packageApp + "  " + a.nameApp));
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
