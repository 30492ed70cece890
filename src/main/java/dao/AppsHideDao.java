/*
 * Room DAO over the hidden-package table: it lists every cached app with a hidden flag and swaps
 * the hidden set as a whole.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.az.launcherlgold.models.combines.OneAppWithSelectHideModel;
import com.az.launcherlgold.models.for_sql.AppsHideModel;

import java.util.List;

/**
 * Hidden packages (table_AppsHideModel).
 */
@Dao
public interface AppsHideDao {
    /**
     * EXISTS yields 1 when the app's package is in the hidden table and 0 otherwise, so each app
     * appears exactly once.
     */
    @Query("SELECT name_app, pkg_local, EXISTS(SELECT 1 FROM table_AppsHideModel WHERE pkg_hide = pkg_local) AS isHide FROM table_OneAppModel ORDER BY name_app, pkg_local")
    LiveData<List<OneAppWithSelectHideModel>> getAppsWithHide();

    @Query("DELETE FROM table_AppsHideModel")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AppsHideModel> apps);

    /** The given list becomes the whole hidden set. */
    @Transaction
    default void replaceAll(List<AppsHideModel> apps) {
        // The delete runs first so the new list is the only content; an empty list leaves nothing
        // hidden.
        deleteAll();
        insertAll(apps);
    }
}
