/*
 * Holds the root LinearLayout of the about dialog and its three buttons, all found once when the
 * binding is built. inflate and bind both end in the constructor, so a layout missing any of these
 * views fails at creation, not on first use.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/dialog_about.xml, as view binding generates it.
 */
public final class DialogAboutBinding {
    private final LinearLayout rootView;
    public final Button actionAButton;
    public final Button actionBButton;
    public final Button actionCButton;

    private DialogAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        actionAButton = find(rootView, R.id.actionAButton);
        actionBButton = find(rootView, R.id.actionBButton);
        actionCButton = find(rootView, R.id.actionCButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached and added by hand, so the binding wraps the inflated view
        // itself; attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.dialog_about, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogAboutBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new DialogAboutBinding((LinearLayout) rootView);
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
