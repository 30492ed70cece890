/*
 * Typed handles to the shortcut picker layout's lists and buttons, either inflated or bound onto
 * an existing root. Every view is found once in the constructor, and a missing id fails at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/shortcut_apps.xml, as view binding generates it.
 */
public final class ShortcutAppsBinding {
    private final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final RecyclerView allAppsRecycler;
    public final RecyclerView selectedAppsRecycler;
    public final Button backButton;
    public final Button confirmButton;

    private ShortcutAppsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        rootLayout = find(rootView, R.id.rootLayout);
        allAppsRecycler = find(rootView, R.id.allAppsRecycler);
        selectedAppsRecycler = find(rootView, R.id.selectedAppsRecycler);
        backButton = find(rootView, R.id.backButton);
        confirmButton = find(rootView, R.id.confirmButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShortcutAppsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the root take layout params
        // suited to the parent type. The root is then added by hand only when asked, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.shortcut_apps, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ShortcutAppsBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws.
        return new ShortcutAppsBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // A missing id throws with its resource name.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
