/*
 * Subclass of GridLayoutManager that adds no behaviour; the constructor passes span count,
 * orientation and the reverse flag straight through.
 */
package com.az.launcherlgold.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager used by the app's lists.
 */
public class GridLayoutManagerWrapper extends GridLayoutManager {
    public GridLayoutManagerWrapper(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
