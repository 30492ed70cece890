/*
 * Room queries over the shortcut-slot table, where each row maps a slot index to one package,
 * joined with the cached-app table for the two lists.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.az.launcherlgold.models.combines.OneAppWithSelectShortcutModel;
import com.az.launcherlgold.models.for_sql.SqlShortcut_V2Model;

import java.util.List;

/**
 * Shortcut slots (table_SqlShortcut_V2Model).
 */
@Dao
public interface SqlShortcutDao {
    /**
     * Counts rows, so a package held by two slots counts twice.
     */
    @Query("SELECT COUNT(*) FROM table_SqlShortcut_V2Model WHERE pkg_shortcut IN (:pkgs)")
    LiveData<Integer> countByPackages(String[] pkgs);

    /** Puts pkg into the slot unless the slot already holds it, so an unchanged slot is no write. */
    @Query("INSERT OR REPLACE INTO table_SqlShortcut_V2Model (index_shortcut, pkg_shortcut) SELECT :indexShortcut, :pkgShortcut"
            + " EXCEPT SELECT index_shortcut, pkg_shortcut FROM table_SqlShortcut_V2Model")
    void insertIfChanged(int indexShortcut, String pkgShortcut);

    /**
     * An existing row with the same index is replaced, so a slot holds one package.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SqlShortcut_V2Model shortcut);

    /**
     * Returns every cached app, with isShortcut 1 if some slot holds its package and 0 otherwise.
     */
    @Query("SELECT name_app, pkg_local, EXISTS(SELECT 1 FROM table_SqlShortcut_V2Model WHERE pkg_shortcut = pkg_local) AS isShortcut FROM table_OneAppModel ORDER BY name_app, pkg_local")
    LiveData<List<OneAppWithSelectShortcutModel>> getAppsWithShortcut();

    /**
     * The inner join drops slots whose package has no cached app.
     */
    @Query("SELECT name_app, pkg_local, 1 AS isShortcut FROM table_SqlShortcut_V2Model JOIN table_OneAppModel ON pkg_local = pkg_shortcut ORDER BY index_shortcut")
    LiveData<List<OneAppWithSelectShortcutModel>> getShortcutApps();
}
