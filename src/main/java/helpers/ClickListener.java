/*
 * Base click listener that forwards each click to onViewClick, which does nothing unless
 * overridden.
 */
package helpers;

import android.view.View;

/**
 * Click listener whose clicks go to onViewClick; subclasses override either method.
 */
public class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
