/*
 * Typed handles to the views of the config screen layout, found once at bind time. The button
 * panel is itself bound as a nested binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/activity_config_ler.xml, as view binding generates it.
 */
public final class ActivityConfigLerBinding {
    private final FrameLayout rootView;
    public final FrameLayout adContainer;
    public final ButtonPanelBinding buttonPanel;

    private ActivityConfigLerBinding(FrameLayout rootView) {
        this.rootView = rootView;
        adContainer = find(rootView, R.id.adContainer);
        // The panel view is looked up by id and handed to its own binding, so it must be a
        // FrameLayout holding the four loading views.
        buttonPanel = ButtonPanelBinding.bind(find(rootView, R.id.buttonPanel));
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityConfigLerBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are made for the root from a parent and the root is
        // not attached anywhere.
        return bind(inflater.inflate(R.layout.activity_config_ler, null, false));
    }

    public static ActivityConfigLerBinding bind(View rootView) {
        return new ActivityConfigLerBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // Fails at bind time, naming the missing id's resource, instead of leaving a field
            // null.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
