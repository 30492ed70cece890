/*
 * Gives typed access to the brand-name dialog: its text input and its cancel and confirm buttons,
 * looked up once in the constructor from the root LinearLayout. Both factory methods go through
 * bind, so any missing view aborts creation.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/dialog_create_brand_name.xml, as view binding generates it.
 */
public final class DialogCreateBrandNameBinding {
    private final LinearLayout rootView;
    public final EditText nameInput;
    public final Button cancelButton;
    public final Button confirmButton;

    private DialogCreateBrandNameBinding(LinearLayout rootView) {
        this.rootView = rootView;
        nameInput = find(rootView, R.id.nameInput);
        cancelButton = find(rootView, R.id.cancelButton);
        confirmButton = find(rootView, R.id.confirmButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCreateBrandNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and then adds the view when asked, so bind receives the
        // inflated root rather than the parent; a null parent cannot be attached.
        View root = inflater.inflate(R.layout.dialog_create_brand_name, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogCreateBrandNameBinding bind(View rootView) {
        return new DialogCreateBrandNameBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The message names the missing ID by its resource name, so the broken layout is easy
            // to spot.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
