/*
 * Launcher home screen with a brand label and two grids fed by live Room queries: slot apps in six
 * columns, non-hidden apps in five. applySettings reads BrandNamePreferences and rearranges the
 * views. It runs once in onCreate and again whenever the update broadcast arrives, while the
 * LiveData observers refresh the lists on their own. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.az.launcherlgold.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppShortcutAdapter;
import app.adapters.AppsGridAdapter;

import com.az.launcherlgold.R;
import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.models.for_adapters.AdapterIconAppsChangeModel;
import com.az.launcherlgold.models.for_sql.OneAppModel;
import com.az.launcherlgold.utils.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import preferences.BrandNamePreferences;
import u3.LayoutMode;

/**
 * Launcher screen that shows what the settings saved: brand name, shortcut apps above or below the
 * grid of visible apps, and the system wallpaper when enabled. Refreshes on the update broadcast.
 */
public class MainV3Activity extends AppCompatActivity {
    private static final String ACTION_UPDATE = "com.az.launcherlgoldACTION_UPDATE_TO_MAIN_ACTIVITY";

    private final AppShortcutAdapter shortcutAdapter = new AppShortcutAdapter();
    private final AppsGridAdapter appsAdapter = new AppsGridAdapter();
    private LinearLayout root;
    private TextView txtBrandName;
    private RecyclerView recyclerShortcuts;
    private RecyclerView recyclerApps;
    /**
     * Holds the window background captured before any change, so turning the wallpaper off can
     * restore it.
     */
    private Drawable defaultBackground;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applySettings();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v3);
        root = findViewById(R.id.rootMainV3);
        txtBrandName = findViewById(R.id.txtBrandName);
        recyclerShortcuts = findViewById(R.id.recyclerShortcuts);
        recyclerApps = findViewById(R.id.recyclerApps);
        // Must be read before applySettings, which may swap in a transparent drawable.
        defaultBackground = getWindow().getDecorView().getBackground();

        recyclerShortcuts.setLayoutManager(new GridLayoutManagerWrapper(this, 6, GridLayoutManager.VERTICAL, false));
        recyclerShortcuts.setAdapter(shortcutAdapter);
        recyclerApps.setLayoutManager(new GridLayoutManagerWrapper(this, 5, GridLayoutManager.VERTICAL, false));
        recyclerApps.setAdapter(appsAdapter);

        MyRoomDatabase db = MyRoomDatabase.getInstance(this);
        // Both observers are tied to this activity's lifecycle, so the lists follow table changes
        // only while it is started.
        db.sqlShortcutDao().getShortcutApps().observe(this, shortcutAdapter::submitList);
        db.oneAppDao().getVisibleApps().observe(this, apps -> appsAdapter.submitList(toGridItems(apps)));

        // Applied once now; later changes arrive through the broadcast registered next.
        applySettings();
        registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE));
    }

    /** Re-reads the preferences and applies name, shortcut position and wallpaper. */
    private void applySettings() {
        BrandNamePreferences prefs = BrandNamePreferences.getInstance(this);
        String name = prefs.getBrandName();
        // An unset or empty brand name falls back to the app_name string.
        txtBrandName.setText(name == null || name.isEmpty() ? getString(R.string.app_name) : name);

        // Removing first lets indexOfChild locate the apps grid without the shortcuts grid, so the
        // insert index is right whatever the previous placement. Example: if the apps grid sits at
        // index 1 after removal, BOTTOM_VIEW inserts the shortcuts at 2, after it, and any other
        // mode inserts them at 1, before it.
        root.removeView(recyclerShortcuts);
        int index = root.indexOfChild(recyclerApps);
        root.addView(recyclerShortcuts, prefs.getShortcutPosition() == LayoutMode.BOTTOM_VIEW ? index + 1 : index);

        // Showing the wallpaper needs both the window flag and a transparent background; the else
        // branch undoes both.
        if (prefs.isWallpaperEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            getWindow().setBackgroundDrawable(defaultBackground);
        }
    }

    /**
     * Copies only package and name; other item fields keep their defaults.
     */
    private static List<AdapterIconAppsChangeModel> toGridItems(List<OneAppModel> apps) {
        List<AdapterIconAppsChangeModel> items = new ArrayList<>();
        for (OneAppModel app : apps) {
            AdapterIconAppsChangeModel item = new AdapterIconAppsChangeModel();
            item.packageApp = app.packageApp;
            item.nameApp = app.nameApp;
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate, then lets both adapters run their release hooks
        // before the activity is torn down.
        unregisterReceiver(updateReceiver);
        shortcutAdapter.release();
        appsAdapter.releaseHolder();
        super.onDestroy();
    }
}
