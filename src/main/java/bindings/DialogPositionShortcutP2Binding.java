/*
 * Wraps the second shortcut-position dialog layout: four buttons, buttonB to buttonE, bound once
 * from the root LinearLayout in declaration order. The first one absent from the layout stops
 * construction with a NullPointerException naming it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/dialog_position_shortcut_p2.xml, as view binding generates it.
 */
public final class DialogPositionShortcutP2Binding {
    private final LinearLayout rootView;
    public final Button buttonB;
    public final Button buttonC;
    public final Button buttonD;
    public final Button buttonE;

    private DialogPositionShortcutP2Binding(LinearLayout rootView) {
        this.rootView = rootView;
        buttonB = find(rootView, R.id.buttonB);
        buttonC = find(rootView, R.id.buttonC);
        buttonD = find(rootView, R.id.buttonD);
        buttonE = find(rootView, R.id.buttonE);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPositionShortcutP2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is false at inflate time; the parent add is done separately, so bind
        // always sees the inflated root.
        View root = inflater.inflate(R.layout.dialog_position_shortcut_p2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogPositionShortcutP2Binding bind(View rootView) {
        // Throws ClassCastException when the root is not a LinearLayout.
        return new DialogPositionShortcutP2Binding((LinearLayout) rootView);
    }

    /**
     * Turns a null lookup into an exception at bind time instead of leaving a null field.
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
