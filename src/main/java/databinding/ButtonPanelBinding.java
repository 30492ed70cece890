/*
 * Typed handles to the views of the loading panel, bound onto a view that already exists because
 * this binding offers no inflate. Each view is resolved once, and a missing one fails the bind.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/button_panel.xml, as view binding generates it.
 */
public final class ButtonPanelBinding {
    private final FrameLayout rootView;
    public final View loadingBackground;
    public final TextView loadingText;
    public final ProgressBar loadingProgress;
    public final ImageView loadingIcon;

    private ButtonPanelBinding(FrameLayout rootView) {
        this.rootView = rootView;
        loadingBackground = find(rootView, R.id.loadingBackground);
        loadingText = find(rootView, R.id.loadingText);
        loadingProgress = find(rootView, R.id.loadingProgress);
        loadingIcon = find(rootView, R.id.loadingIcon);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ButtonPanelBinding bind(View rootView) {
        // The cast throws ClassCastException if the given root is not a FrameLayout.
        return new ButtonPanelBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // Throws at bind time with the resource name of the missing id, so no field is ever
            // left null.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
