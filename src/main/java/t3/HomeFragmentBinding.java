/*
 * Typed handles to the home layout's header, list and action button, created by inflating the
 * layout or by binding an existing root. Every view is looked up once, and a missing one stops the
 * bind.
 */
package t3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;

/**
 * View binding of res/layout/home_fragment.xml, as view binding generates it.
 */
public final class HomeFragmentBinding {
    private final ConstraintLayout rootView;
    public final TextView header;
    public final RecyclerView recyclerView;
    public final Button actionButton;

    private HomeFragmentBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        header = find(rootView, R.id.header);
        recyclerView = find(rootView, R.id.recyclerView);
        actionButton = find(rootView, R.id.actionButton);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false gives the root its layout params. The root
        // is added only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static HomeFragmentBinding bind(View rootView) {
        // The root must be a ConstraintLayout or the cast throws.
        return new HomeFragmentBinding((ConstraintLayout) rootView);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // Throws, naming the missing id's resource.
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
