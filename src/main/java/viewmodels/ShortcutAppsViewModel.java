/*
 * Shortcut picker state: it observes cached apps flagged by shortcut membership and writes one
 * slot at a time on Room's query executor.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.models.combines.OneAppWithSelectShortcutModel;
import com.az.launcherlgold.models.for_sql.SqlShortcut_V2Model;

import java.util.List;

import enums.ShortcutIndex;

/**
 * The shortcut screen's data: cached apps flagged when saved as shortcuts, and slot saving.
 */
public class ShortcutAppsViewModel extends AndroidViewModel {
    private final MyRoomDatabase db;

    public ShortcutAppsViewModel(@NonNull Application application) {
        super(application);
        db = MyRoomDatabase.getInstance(application);
    }

    public LiveData<List<OneAppWithSelectShortcutModel>> getAppsLiveData() {
        return db.sqlShortcutDao().getAppsWithShortcut();
    }

    /** The slot index now holds pkg. */
    public void saveShortcut(String pkg, ShortcutIndex index) {
        // The model is built before queueing, so a null index throws here on the caller's thread;
        // THIRD becomes slot number 3.
        SqlShortcut_V2Model shortcut = new SqlShortcut_V2Model(pkg, index.getValue());
        // The insert runs on the executor, which keeps database work off the main thread.
        db.getQueryExecutor().execute(() -> db.sqlShortcutDao().insert(shortcut));
    }
}
