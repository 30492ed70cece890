/*
 * Room implementation of the hidden-package DAO. Inserts go through a reusable adapter and deletes
 * through a shared prepared statement, each inside its own transaction. replaceAll opens an outer
 * transaction around the interface's delete-then-insert default, so the inner transactions nest
 * and the table changes in one step. The flagged app list is LiveData that watches both tables and
 * re-runs the EXISTS query whenever either one is written.
 */
package dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.az.launcherlgold.models.combines.OneAppWithSelectHideModel;
import com.az.launcherlgold.models.for_sql.AppsHideModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * AppsHideDao as room-compiler 2.6.1 generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppsHideDaoImpl implements AppsHideDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AppsHideModel> __insertionAdapterOfAppsHideModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppsHideDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes repeating a package overwrite its row instead of failing.
        this.__insertionAdapterOfAppsHideModel = new EntityInsertionAdapter<AppsHideModel>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `table_AppsHideModel` (`pkg_hide`) VALUES (?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final AppsHideModel entity) {
                statement.bindString(1, entity.pkgHide);
            }
        };
        // The DELETE is compiled once and lent out per call through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM table_AppsHideModel";
            }
        };
    }

    @Override
    public void insertAll(final List<AppsHideModel> apps) {
        __db.assertNotSuspendingTransaction();
        // The transaction makes the whole list one write; on an exception nothing is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppsHideModel.insert(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceAll(final List<AppsHideModel> apps) {
        // deleteAll and insertAll each begin their own transaction, which nests inside this outer
        // one, so both commit together. Observers never see the table empty between the two steps,
        // and if insertAll throws, the delete is rolled back too.
        __db.beginTransaction();
        try {
            // This calls the interface's default body, not this class's override, so there is no
            // recursion.
            AppsHideDao.super.replaceAll(apps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement goes back even when the delete
            // throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<OneAppWithSelectHideModel>> getAppsWithHide() {
        final String _sql = "SELECT name_app, pkg_local, EXISTS(SELECT 1 FROM table_AppsHideModel WHERE pkg_hide = pkg_local) AS isHide FROM table_OneAppModel ORDER BY name_app, pkg_local";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching both tables means a change to either the app cache or the hidden set re-emits
        // the list.
        return __db.getInvalidationTracker().createLiveData(new String[] {"table_AppsHideModel", "table_OneAppModel"}, false, new Callable<List<OneAppWithSelectHideModel>>() {
            @Override
            @Nullable
            public List<OneAppWithSelectHideModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfNameApp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_app");
                    final int _cursorIndexOfPackageApp = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_local");
                    final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
                    final List<OneAppWithSelectHideModel> _result = new ArrayList<OneAppWithSelectHideModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OneAppWithSelectHideModel _item = new OneAppWithSelectHideModel();
                        _item.nameApp = _cursor.getString(_cursorIndexOfNameApp);
                        _item.packageApp = _cursor.getString(_cursorIndexOfPackageApp);
                        // isHide holds the EXISTS result as an int: 1 means hidden, 0 means shown.
                        _item.isHide = _cursor.getInt(_cursorIndexOfIsHide);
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
                // LiveData can re-run it until then.
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
