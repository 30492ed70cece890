/*
 * Screen state for hiding apps: it exposes the observable flagged app list and saves a new hidden
 * set off the main thread through Room's query executor.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.az.launcherlgold.data.room_sqlite.MyRoomDatabase;
import com.az.launcherlgold.models.combines.OneAppWithSelectHideModel;
import com.az.launcherlgold.models.for_sql.AppsHideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hide-apps screen's data: cached apps flagged when hidden, and the hidden set.
 */
public class HideAppsViewModel extends AndroidViewModel {
    private final MyRoomDatabase db;

    public HideAppsViewModel(@NonNull Application application) {
        super(application);
        db = MyRoomDatabase.getInstance(application);
    }

    public LiveData<List<OneAppWithSelectHideModel>> getAppList() {
        return db.appsHideDao().getAppsWithHide();
    }

    /** The list becomes the whole hidden set. */
    public void saveHiddenApps(List<AppsHideModel> apps) {
        // The copy freezes the caller's list, so later edits to it do not change what the
        // background write saves.
        List<AppsHideModel> copy = new ArrayList<>(apps);
        // replaceAll swaps the whole set in one transaction, so an empty list unhides everything.
        db.getQueryExecutor().execute(() -> db.appsHideDao().replaceAll(copy));
    }
}
