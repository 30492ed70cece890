/*
 * Room data-access code for the cached app list in table_OneAppModel: a transactional bulk insert
 * that replaces conflicting rows, plus two observable queries. One query covers every row and the
 * other leaves out packages listed in table_AppsHideModel. Both go through one private helper that
 * wraps the SQL in LiveData tied to Room's invalidation tracker. Any write to a watched table
 * therefore re-runs the query and pushes a fresh list sorted by name and then package.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.az.launcherlgold.models.for_sql.OneAppModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * AppDao as room-compiler 2.6.1 generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDaoImpl implements AppDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<OneAppModel> __insertionAdapterOfOneAppModel;

    public AppDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The adapter compiles the INSERT once and binds each entity into it. OR REPLACE means a
        // row that conflicts on a key is deleted and the new one written, so inserting the same
        // apps again updates them instead of failing.
        this.__insertionAdapterOfOneAppModel = new EntityInsertionAdapter<OneAppModel>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `table_OneAppModel` (`name_app`,`pkg_local`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final OneAppModel entity) {
                // Placeholder 1 takes the name and placeholder 2 the package, matching the column
                // order in createQuery.
                statement.bindString(1, entity.nameApp);
                statement.bindString(2, entity.packageApp);
            }
        };
    }

    @Override
    public void insertAll(final List<OneAppModel> apps) {
        // Room rejects this blocking call inside a coroutine transaction. The explicit transaction
        // makes the whole list land together, or none of it if any row throws; an empty list
        // simply commits nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOneAppModel.insert(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<OneAppModel>> getApps() {
        return query("SELECT * FROM table_OneAppModel ORDER BY name_app, pkg_local", "table_OneAppModel");
    }

    @Override
    public LiveData<List<OneAppModel>> getVisibleApps() {
        // Both tables are watched, so hiding or unhiding an app also refreshes this list.
        return query("SELECT * FROM table_OneAppModel WHERE pkg_local NOT IN (SELECT pkg_hide FROM table_AppsHideModel) ORDER BY name_app, pkg_local",
                "table_OneAppModel", "table_AppsHideModel");
    }

    private LiveData<List<OneAppModel>> query(final String _sql, final String... _tables) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The argument-free statement is reused on every re-run. false means the callable is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(_tables, false, new Callable<List<OneAppModel>>() {
            @Override
            @Nullable
            public List<OneAppModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_app");
                    final int _cursorIndexOfPackageApp = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_local");
                    final List<OneAppModel> _result = new ArrayList<OneAppModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OneAppModel _item = new OneAppModel();
                        _item.nameApp = _cursor.getString(_cursorIndexOfNameApp);
                        _item.packageApp = _cursor.getString(_cursorIndexOfPackageApp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back only when the callable is collected, because the
                // LiveData may re-run the query at any time before that.
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
