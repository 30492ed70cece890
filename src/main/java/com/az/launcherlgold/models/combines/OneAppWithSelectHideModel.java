/*
 * Adds an isHide flag, starting at 0, to OneAppModel.
 */
package com.az.launcherlgold.models.combines;

import com.az.launcherlgold.models.for_sql.OneAppModel;

/**
 * @noinspection unused
 */
public class OneAppWithSelectHideModel extends OneAppModel {
    public int isHide = 0;
}
