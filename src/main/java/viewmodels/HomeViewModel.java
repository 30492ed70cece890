/*
 * Settings screen state backed by the Room database. It observes the cached apps, and it writes
 * them and seeds shortcut slots on the query executor, off the main thread.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.models.for_sql.OneAppModel;
import com.az.launcherlgold.models.for_sql.SqlShortcut_V2Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen's data: the cached app list and the first-start shortcuts.
 */
public class HomeViewModel extends AndroidViewModel {
    private final MyRoomDatabase db;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        db = MyRoomDatabase.getInstance(application);
    }

    public LiveData<List<OneAppModel>> getApps() {
        return db.oneAppDao().getApps();
    }

    public void saveApps(List<OneAppModel> apps) {
        // Copied so that caller changes made after the call cannot affect the queued insert.
        List<OneAppModel> copy = new ArrayList<>(apps);
        db.getQueryExecutor().execute(() -> db.oneAppDao().insertAll(copy));
    }

    /** Number of saved shortcuts whose package is one of pkgs. */
    public LiveData<Integer> countShortcuts(String[] pkgs) {
        return db.sqlShortcutDao().countByPackages(pkgs);
    }

    /** Puts the first six apps into slots 1 to 6. */
    public void insertShortcuts(List<OneAppModel> apps) {
        List<SqlShortcut_V2Model> shortcuts = new ArrayList<>();
        // At most six apps are used, in list order. With eight apps the first six fill slots 1 to
        // 6; with three, only slots 1 to 3 are written.
        for (int i = 0; i < apps.size() && i < 6; i++) {
            shortcuts.add(new SqlShortcut_V2Model(apps.get(i).packageApp, i + 1));
        }
        // The slot list is built on the calling thread. The writes then share one transaction, so
        // all slots land together.
        db.getQueryExecutor().execute(() -> db.runInTransaction(() -> {
            for (SqlShortcut_V2Model shortcut : shortcuts) {
                db.sqlShortcutDao().insertIfChanged(shortcut.indexShortcut, shortcut.pkgShortcut);
            }
        }));
    }
}
