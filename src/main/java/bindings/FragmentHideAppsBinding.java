/*
 * Binds the hide-apps fragment layout: a LinearLayout root holding a header, a count label, two
 * RecyclerViews, and cancel and confirm buttons. All six are looked up once, when the binding is
 * built, so callers get non-null typed fields or creation fails.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/fragment_hide_apps.xml, as view binding generates it.
 */
public final class FragmentHideAppsBinding {
    private final LinearLayout rootView;
    public final LinearLayout header;
    public final TextView countText;
    public final RecyclerView appRecycler;
    public final RecyclerView selectedRecycler;
    public final Button cancelButton;
    public final Button confirmButton;

    private FragmentHideAppsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        header = find(rootView, R.id.header);
        countText = find(rootView, R.id.countText);
        // Lookups run in declaration order, so the first missing view is the one reported.
        appRecycler = find(rootView, R.id.appRecycler);
        selectedRecycler = find(rootView, R.id.selectedRecycler);
        cancelButton = find(rootView, R.id.cancelButton);
        confirmButton = find(rootView, R.id.confirmButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHideAppsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached; when attachToParent is true the view is added afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_hide_apps, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHideAppsBinding bind(View rootView) {
        // Works on any view already inflated from this layout; a root of another type fails the
        // cast.
        return new FragmentHideAppsBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
