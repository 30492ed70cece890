/*
 * Adds a shortcut flag and a time stamp to OneAppModel.
 */
package com.az.launcherlgold.models.combines;

import com.az.launcherlgold.models.for_sql.OneAppModel;

/**
 * @noinspection unused
 */
public class OneAppWithSelectShortcutModel extends OneAppModel {


    public long timeShortCut;

    /**
     * ShortcutAppsFragment treats 1 as picked and sets it to 1 on selection.
     */
    public int isShortcut = 0;

}
