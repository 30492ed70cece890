/*
 * Holds the app's single Room database and exposes its five DAOs. getInstance builds it once on
 * the application context. The file name comes from the package string with dots removed, passed
 * through AppHelper's encode and given a fixed suffix.
 */
package com.az.launcherlgold.data.room_sqlite;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.AppDao;
import dao.AppsHideDao;
import dao.LegacyDao;
import app.data.dao.IconNotificationDao;
import app.data.dao.SqlShortcutDao;

import helpers.AppHelper;

abstract public class MyRoomDatabase extends RoomDatabase {
    public static MyRoomDatabase instance = null;
    public static synchronized MyRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MyRoomDatabase.class) {
                // While no instance exists, a null context leaves it unbuilt and getInstance
                // returns null.
                if (instance == null && context != null) {
                    Context applicationContext = context.getApplicationContext();
                    String db_name = AppHelper.getInstance().encode("com.az.launcherlgold".replace(".", ""));
                    // With destructive fallback, a schema version change that has no migration
                    // drops and recreates the tables, so their stored rows are lost.
                    instance = Room.databaseBuilder(applicationContext, MyRoomDatabase.class, db_name + "_V2023_04_26").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

    public abstract AppDao oneAppDao();
    public abstract IconNotificationDao iconNotificationDao();
    public abstract AppsHideDao appsHideDao();
    public abstract SqlShortcutDao sqlShortcutDao();
    public abstract LegacyDao legacyDao();
}
