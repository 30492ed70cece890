/*
 * Concrete Room database behind MyRoomDatabase. createOpenHelper wraps a schema-version-1 delegate
 * in a RoomOpenHelper, which creates, drops and checks the four tables. createInvalidationTracker
 * registers those same tables so observers are told when they change. Each DAO accessor lazily
 * builds one implementation and caches it in a volatile field. The delegate shares the base class
 * state: it stores the opened database in mDatabase and forwards create, open and
 * destructive-migration events to each registered callback in mCallbacks.
 */
package com.az.launcherlgold.data.room_sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.AppDao;
import dao.AppDaoImpl;
import dao.AppsHideDao;
import dao.AppsHideDaoImpl;
import dao.LegacyDao;
import dao.LegacyDaoImpl;
import app.data.dao.IconNotificationDao;
import app.data.dao.IconNotificationDaoImpl;
import app.data.dao.SqlShortcutDao;
import app.data.dao.SqlShortcutDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  // Stays null until oneAppDao is first called; volatile so the unlocked first read in the
  // accessor sees a fully built object.
  public volatile AppDao _oneAppDao;

  public volatile IconNotificationDao _iconNotificationDao;

  public volatile AppsHideDao _appsHideDao;

  public volatile SqlShortcutDao _sqlShortcutDao;

  public volatile LegacyDao _legacyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares the identity hash stored in room_master_table with the first hash
    // passed below and uses this delegate to create, drop or check the tables; the 1 is the schema
    // version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pkg_local is the primary key, so the table holds at most one row per package.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_OneAppModel` (`name_app` TEXT NOT NULL, `pkg_local` TEXT NOT NULL, PRIMARY KEY(`pkg_local`))");
        // Keyed on the pair (key_id, packageName), so the same key_id under two packages gives two
        // rows; big_text, sub_text, text and title may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_IconNotificationModel` (`current_time` INTEGER NOT NULL, `big_text` TEXT, `key_id` TEXT NOT NULL, `packageName` TEXT NOT NULL, `sub_text` TEXT, `text` TEXT, `title` TEXT, PRIMARY KEY(`key_id`, `packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_AppsHideModel` (`pkg_hide` TEXT NOT NULL, PRIMARY KEY(`pkg_hide`))");
        // Keyed by index_shortcut, so each index holds one package, while one package may sit at
        // several indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_SqlShortcut_V2Model` (`index_shortcut` INTEGER NOT NULL, `pkg_shortcut` TEXT NOT NULL, PRIMARY KEY(`index_shortcut`))");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, which is rewritten each
        // time the tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9271217bb8bd8ab459d7625f04b0de58')");
      }

      // Used when the database is rebuilt destructively; room_master_table is not dropped because
      // createAllTables overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_OneAppModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_IconNotificationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_AppsHideModel`");
        _db.execSQL("DROP TABLE IF EXISTS `table_SqlShortcut_V2Model`");
        // mCallbacks is null when the builder was given no callbacks, so it is checked before the
        // indexed loop.
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file is first created, after createAllTables has made the
      // tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The database is recorded and the invalidation tracker is set up on it before user
      // callbacks run, so the callbacks see a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        MyRoomDatabase_Impl.this.mDatabase = _db;
        MyRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text sync triggers that a migration left behind.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table, an expected TableInfo is built and compared with TableInfo.read from the
      // live file. The first mismatch returns false with an Expected/Found message. Column
      // arguments are name, type, not-null, primary key position (0 means not in the key), default
      // value and created-from.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableOneAppModel = new HashMap<String, TableInfo.Column>(2);
        _columnsTableOneAppModel.put("name_app", new TableInfo.Column("name_app", "TEXT", true, 0, null, 1));
        // pkg_local is key column 1 and name_app is 0, matching PRIMARY KEY(pkg_local) in
        // createAllTables.
        _columnsTableOneAppModel.put("pkg_local", new TableInfo.Column("pkg_local", "TEXT", true, 1, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTableOneAppModel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTableOneAppModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableOneAppModel = new TableInfo("table_OneAppModel", _columnsTableOneAppModel, _foreignKeysTableOneAppModel, _indicesTableOneAppModel);
        final TableInfo _existingTableOneAppModel = TableInfo.read(_db, "table_OneAppModel");
        if (!_infoTableOneAppModel.equals(_existingTableOneAppModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_OneAppModel(com.az.launcherlgold.models.for_sql.OneAppModel).\n"
                  + " Expected:\n" + _infoTableOneAppModel + "\n"
                  + " Found:\n" + _existingTableOneAppModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableIconNotificationModel = new HashMap<String, TableInfo.Column>(7);
        _columnsTableIconNotificationModel.put("current_time", new TableInfo.Column("current_time", "INTEGER", true, 0, null, 1));
        _columnsTableIconNotificationModel.put("big_text", new TableInfo.Column("big_text", "TEXT", false, 0, null, 1));
        // key_id at position 1 and packageName at 2 follow the order in PRIMARY KEY(key_id,
        // packageName); swapping them would fail this check.
        _columnsTableIconNotificationModel.put("key_id", new TableInfo.Column("key_id", "TEXT", true, 1, null, 1));
        _columnsTableIconNotificationModel.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, 1));
        _columnsTableIconNotificationModel.put("sub_text", new TableInfo.Column("sub_text", "TEXT", false, 0, null, 1));
        _columnsTableIconNotificationModel.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsTableIconNotificationModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTableIconNotificationModel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTableIconNotificationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableIconNotificationModel = new TableInfo("table_IconNotificationModel", _columnsTableIconNotificationModel, _foreignKeysTableIconNotificationModel, _indicesTableIconNotificationModel);
        final TableInfo _existingTableIconNotificationModel = TableInfo.read(_db, "table_IconNotificationModel");
        if (!_infoTableIconNotificationModel.equals(_existingTableIconNotificationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_IconNotificationModel(com.az.launcherlgold.models.for_sql.IconNotification_V2Model).\n"
                  + " Expected:\n" + _infoTableIconNotificationModel + "\n"
                  + " Found:\n" + _existingTableIconNotificationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableAppsHideModel = new HashMap<String, TableInfo.Column>(1);
        _columnsTableAppsHideModel.put("pkg_hide", new TableInfo.Column("pkg_hide", "TEXT", true, 1, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTableAppsHideModel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTableAppsHideModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAppsHideModel = new TableInfo("table_AppsHideModel", _columnsTableAppsHideModel, _foreignKeysTableAppsHideModel, _indicesTableAppsHideModel);
        final TableInfo _existingTableAppsHideModel = TableInfo.read(_db, "table_AppsHideModel");
        if (!_infoTableAppsHideModel.equals(_existingTableAppsHideModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_AppsHideModel(com.az.launcherlgold.models.for_sql.AppsHideModel).\n"
                  + " Expected:\n" + _infoTableAppsHideModel + "\n"
                  + " Found:\n" + _existingTableAppsHideModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableSqlShortcutV2Model = new HashMap<String, TableInfo.Column>(2);
        // index_shortcut at position 1 matches its single-column key; pkg_shortcut is 0 but still
        // NOT NULL.
        _columnsTableSqlShortcutV2Model.put("index_shortcut", new TableInfo.Column("index_shortcut", "INTEGER", true, 1, null, 1));
        _columnsTableSqlShortcutV2Model.put("pkg_shortcut", new TableInfo.Column("pkg_shortcut", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTableSqlShortcutV2Model = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTableSqlShortcutV2Model = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSqlShortcutV2Model = new TableInfo("table_SqlShortcut_V2Model", _columnsTableSqlShortcutV2Model, _foreignKeysTableSqlShortcutV2Model, _indicesTableSqlShortcutV2Model);
        final TableInfo _existingTableSqlShortcutV2Model = TableInfo.read(_db, "table_SqlShortcut_V2Model");
        if (!_infoTableSqlShortcutV2Model.equals(_existingTableSqlShortcutV2Model)) {
          return new RoomOpenHelper.ValidationResult(false, "table_SqlShortcut_V2Model(com.az.launcherlgold.models.for_sql.SqlShortcut_V2Model).\n"
                  + " Expected:\n" + _infoTableSqlShortcutV2Model + "\n"
                  + " Found:\n" + _existingTableSqlShortcutV2Model);
        }
        // Reached only when all four tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9271217bb8bd8ab459d7625f04b0de58", "d36789a84128f879ca279f419e800e84");
    // The file name and helper factory both come from the builder's configuration, so the name set
    // in getInstance is the one opened here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables or views exist, so both maps are empty; only the four listed
    // tables can be observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_OneAppModel","table_IconNotificationModel","table_AppsHideModel","table_SqlShortcut_V2Model");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all; room_master_table is left alone, so the
      // identity hash survives.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_OneAppModel`");
      _db.execSQL("DELETE FROM `table_IconNotificationModel`");
      _db.execSQL("DELETE FROM `table_AppsHideModel`");
      _db.execSQL("DELETE FROM `table_SqlShortcut_V2Model`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is always ended, even when a delete throws, so the database is never left
      // locked.
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file; the result cursor is closed
      // at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppDao oneAppDao() {
    // Double-checked locking: the unlocked read handles the common cached case. The check inside
    // the lock stops two racing threads from each building an AppDaoImpl; the second thread finds
    // the first thread's instance and returns it.
    if (_oneAppDao != null) {
      return _oneAppDao;
    } else {
      synchronized(this) {
        if(_oneAppDao == null) {
          _oneAppDao = new AppDaoImpl(this);
        }
        return _oneAppDao;
      }
    }
  }

  @Override
  public IconNotificationDao iconNotificationDao() {
    if (_iconNotificationDao != null) {
      return _iconNotificationDao;
    } else {
      synchronized(this) {
        if(_iconNotificationDao == null) {
          // Same lazy, locked creation as oneAppDao, so each accessor returns a single shared
          // instance.
          _iconNotificationDao = new IconNotificationDaoImpl(this);
        }
        return _iconNotificationDao;
      }
    }
  }

  @Override
  public AppsHideDao appsHideDao() {
    if (_appsHideDao != null) {
      return _appsHideDao;
    } else {
      synchronized(this) {
        if(_appsHideDao == null) {
          _appsHideDao = new AppsHideDaoImpl(this);
        }
        return _appsHideDao;
      }
    }
  }

  @Override
  public SqlShortcutDao sqlShortcutDao() {
    if (_sqlShortcutDao != null) {
      return _sqlShortcutDao;
    } else {
      synchronized(this) {
        if(_sqlShortcutDao == null) {
          _sqlShortcutDao = new SqlShortcutDaoImpl(this);
        }
        return _sqlShortcutDao;
      }
    }
  }

  @Override
  public LegacyDao legacyDao() {
    if (_legacyDao != null) {
      return _legacyDao;
    } else {
      synchronized(this) {
        if(_legacyDao == null) {
          _legacyDao = new LegacyDaoImpl(this);
        }
        return _legacyDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs(
      ) {
    // No auto-migration specs are required, so the set is empty.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation requires, so Room can
    // check them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDao.class, AppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IconNotificationDao.class, IconNotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppsHideDao.class, AppsHideDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SqlShortcutDao.class, SqlShortcutDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LegacyDao.class, LegacyDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
