/*
 * Room entity for a hidden package, keyed by the package name, so a package appears at most once
 * in the table.
 */
package com.az.launcherlgold.models.for_sql;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A package hidden from the launcher's app list.
 */
@Entity(tableName = "table_AppsHideModel")
public class AppsHideModel {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "pkg_hide")
    public String pkgHide;

    public AppsHideModel(@NonNull String pkgHide) {
        this.pkgHide = pkgHide;
    }
}
