/*
 * Room entity for one cached app, keyed by package so each package has one row; both fields start
 * as empty strings rather than null.
 */
package com.az.launcherlgold.models.for_sql;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached launcher app: its label and package (one row per package).
 */
@Entity(tableName = "table_OneAppModel")
public class OneAppModel {
    @NonNull
    @ColumnInfo(name = "name_app")
    public String nameApp = "";

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "pkg_local")
    public String packageApp = "";
}
