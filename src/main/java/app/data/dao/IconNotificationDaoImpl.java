/*
 * Room implementation of the empty IconNotificationDao. It keeps the database it was built with
 * and declares no type converters, so it runs no queries.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * IconNotificationDao as room-compiler 2.6.1 generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IconNotificationDaoImpl implements IconNotificationDao {
    private final RoomDatabase __db;

    public IconNotificationDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
