package app.data.dao;

import androidx.room.Dao;

/**
 * DAO returned by iconNotificationDao(); it has no queries.
 */
@Dao
public interface IconNotificationDao {
}
