package dao;

import androidx.room.Dao;

/**
 * DAO returned by legacyDao(); it has no queries.
 */
@Dao
public interface LegacyDao {
}
