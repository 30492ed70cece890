/*
 * Room entity for one shortcut slot, keyed by its index, so each slot holds one package.
 */
package com.az.launcherlgold.models.for_sql;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The package held by one shortcut slot (1 to 6).
 */
@Entity(tableName = "table_SqlShortcut_V2Model")
public class SqlShortcut_V2Model {
    @PrimaryKey
    @ColumnInfo(name = "index_shortcut")
    public int indexShortcut;

    @NonNull
    @ColumnInfo(name = "pkg_shortcut")
    public String pkgShortcut;

    /**
     * Takes the package first and the index second, the reverse of the column order.
     */
    public SqlShortcut_V2Model(@NonNull String pkgShortcut, int indexShortcut) {
        this.pkgShortcut = pkgShortcut;
        this.indexShortcut = indexShortcut;
    }
}
