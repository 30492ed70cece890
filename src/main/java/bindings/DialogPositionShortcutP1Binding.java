/*
 * Wraps the first shortcut-position dialog layout and exposes its two option buttons as final
 * fields, filled once from the root LinearLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/dialog_position_shortcut_p1.xml, as view binding generates it.
 */
public final class DialogPositionShortcutP1Binding {
    private final LinearLayout rootView;
    public final Button firstOptionButton;
    public final Button secondOptionButton;

    private DialogPositionShortcutP1Binding(LinearLayout rootView) {
        this.rootView = rootView;
        firstOptionButton = find(rootView, R.id.firstOptionButton);
        secondOptionButton = find(rootView, R.id.secondOptionButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPositionShortcutP1Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the root only when attachToParent is true, so the returned
        // binding always wraps the inflated view.
        View root = inflater.inflate(R.layout.dialog_position_shortcut_p1, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogPositionShortcutP1Binding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws before any lookup.
        return new DialogPositionShortcutP1Binding((LinearLayout) rootView);
    }

    /**
     * The result type is inferred from the field it is assigned to, so a view of another class
     * fails with ClassCastException at that assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
