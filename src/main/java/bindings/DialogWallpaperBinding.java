/*
 * Binds the wallpaper dialog layout, a LinearLayout root with two buttons found once in the
 * constructor. Both factory methods finish in bind, so a missing button fails at creation rather
 * than later.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/dialog_wallpaper.xml, as view binding generates it.
 */
public final class DialogWallpaperBinding {
    private final LinearLayout rootView;
    public final Button actionAButton;
    public final Button actionBButton;

    private DialogWallpaperBinding(LinearLayout rootView) {
        this.rootView = rootView;
        actionAButton = find(rootView, R.id.actionAButton);
        actionBButton = find(rootView, R.id.actionBButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added to the parent only on request, so the binding wraps the
        // inflated root either way; a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.dialog_wallpaper, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogWallpaperBinding bind(View rootView) {
        // The cast requires a LinearLayout root.
        return new DialogWallpaperBinding((LinearLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The message carries the resource name of the missing ID.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
