/*
 * Room implementation of SqlShortcutDao. Writes run synchronously on the calling thread inside a
 * transaction, using an insert adapter and a shared statement built once in the constructor. Reads
 * return LiveData that re-runs its query whenever the invalidation tracker reports a change to the
 * tables it names. Each read holds a pooled RoomSQLiteQuery, which goes back to the pool only when
 * its Callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.az.launcherlgold.models.combines.OneAppWithSelectShortcutModel;
import com.az.launcherlgold.models.for_sql.SqlShortcut_V2Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SqlShortcutDao as room-compiler 2.6.1 generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SqlShortcutDaoImpl implements SqlShortcutDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SqlShortcut_V2Model> __insertionAdapterOfSqlShortcut_V2Model;
    // One compiled statement is shared by all calls, and every acquire must be matched by a
    // release, which insertIfChanged does in a finally.
    private final SharedSQLiteStatement __preparedStmtOfInsertIfChanged;

    public SqlShortcutDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSqlShortcut_V2Model = new EntityInsertionAdapter<SqlShortcut_V2Model>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Follows the same REPLACE rule as the DAO annotation: an existing row with this
                // index is removed before the new one is written.
                return "INSERT OR REPLACE INTO `table_SqlShortcut_V2Model` (`index_shortcut`,`pkg_shortcut`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final SqlShortcut_V2Model entity) {
                statement.bindLong(1, entity.indexShortcut);
                statement.bindString(2, entity.pkgShortcut);
            }
        };
        this.__preparedStmtOfInsertIfChanged = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // EXCEPT removes the bound pair when an identical row already exists, so nothing
                // is written; otherwise REPLACE overwrites the row at that index. Example: with
                // row (2, a) stored, binding (2, a) writes nothing, and binding (2, b) replaces it
                // with (2, b).
                final String _query = "INSERT OR REPLACE INTO table_SqlShortcut_V2Model (index_shortcut, pkg_shortcut) SELECT ?, ? EXCEPT SELECT index_shortcut, pkg_shortcut FROM table_SqlShortcut_V2Model";
                return _query;
            }
        };
    }

    @Override
    public void insertIfChanged(final int indexShortcut, final String pkgShortcut) {
        // Checks that the caller is not inside a suspending transaction, since this call blocks
        // the thread.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertIfChanged.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, indexShortcut);
        _argIndex = 2;
        // A null package is bound as SQL NULL rather than as a string.
        if (pkgShortcut == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pkgShortcut);
        }
        // The outer finally hands the statement back even if the transaction throws.
        try {
            __db.beginTransaction();
            try {
                _stmt.executeInsert();
                // Reached only if executeInsert returns; an exception skips it, and endTransaction
                // then rolls the write back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfInsertIfChanged.release(_stmt);
        }
    }

    @Override
    public void insert(final SqlShortcut_V2Model shortcut) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSqlShortcut_V2Model.insert(shortcut);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<Integer> countByPackages(final String[] pkgs) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT COUNT(*) FROM table_SqlShortcut_V2Model WHERE pkg_shortcut IN (");
        // A null array still gets one placeholder, bound to NULL, so the SQL reads IN (?) and
        // matches no row. Example: three packages give IN (?,?,?), bound at indexes 1 to 3 in
        // array order.
        final int _inputSize = pkgs == null ? 1 : pkgs.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        if (pkgs == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item : pkgs) {
                if (_item == null) {
                    // Null elements are bound as NULL, and since NULL never equals a value in an
                    // IN list, they match nothing.
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Watches only the slot table; false means the query runs without a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"table_SqlShortcut_V2Model"}, false, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always returns one row, so the first branch yields the count.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the Callable is garbage collected, so it
                // stays bound across every re-run of the LiveData.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<OneAppWithSelectShortcutModel>> getAppsWithShortcut() {
        return query("SELECT name_app, pkg_local, EXISTS(SELECT 1 FROM table_SqlShortcut_V2Model WHERE pkg_shortcut = pkg_local) AS isShortcut FROM table_OneAppModel ORDER BY name_app, pkg_local");
    }

    @Override
    public LiveData<List<OneAppWithSelectShortcutModel>> getShortcutApps() {
        return query("SELECT name_app, pkg_local, 1 AS isShortcut FROM table_SqlShortcut_V2Model JOIN table_OneAppModel ON pkg_local = pkg_shortcut ORDER BY index_shortcut");
    }

    // Shared by both list reads. The SQL takes no arguments, and the LiveData watches both joined
    // tables, since a change to either can alter the result.
    private LiveData<List<OneAppWithSelectShortcutModel>> query(final String _sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"table_SqlShortcut_V2Model", "table_OneAppModel"}, false, new Callable<List<OneAppWithSelectShortcutModel>>() {
            @Override
            @Nullable
            public List<OneAppWithSelectShortcutModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so any SQL passed here must select name_app,
                    // pkg_local and isShortcut, or this throws.
                    final int _cursorIndexOfNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_app");
                    final int _cursorIndexOfPackageApp = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_local");
                    final int _cursorIndexOfIsShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortcut");
                    final List<OneAppWithSelectShortcutModel> _result = new ArrayList<OneAppWithSelectShortcutModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OneAppWithSelectShortcutModel _item = new OneAppWithSelectShortcutModel();
                        _item.nameApp = _cursor.getString(_cursorIndexOfNameApp);
                        _item.packageApp = _cursor.getString(_cursorIndexOfPackageApp);
                        // From EXISTS this is 1 or 0; getShortcutApps always yields 1.
                        _item.isShortcut = _cursor.getInt(_cursorIndexOfIsShortcut);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // These queries need no type converters.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
