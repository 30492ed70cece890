/*
 * Room queries over the cached-app table: live lists of all apps or of only those not hidden, both
 * sorted by label then package, plus a bulk insert.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.az.launcherlgold.models.for_sql.OneAppModel;

import java.util.List;

/**
 * Cached launcher apps (table_OneAppModel).
 */
@Dao
public interface AppDao {
    @Query("SELECT * FROM table_OneAppModel ORDER BY name_app, pkg_local")
    LiveData<List<OneAppModel>> getApps();

    @Query("SELECT * FROM table_OneAppModel WHERE pkg_local NOT IN (SELECT pkg_hide FROM table_AppsHideModel) ORDER BY name_app, pkg_local")
    LiveData<List<OneAppModel>> getVisibleApps();

    /**
     * REPLACE lets re-inserting a package overwrite its label instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OneAppModel> apps);
}
