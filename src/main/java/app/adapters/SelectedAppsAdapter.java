/*
 * Shows a grid of apps by name and icon, binding each position from the list held in
 * BaseAppListAdapter. There is no selection tracking, and taps reach an empty onItemClick, so the
 * cells only display data. Icons load from <package>.png in the app's files directory or fall back
 * to a bundled drawable.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.combines.OneAppWithSelectHideModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import helpers.ClickListener;

public class SelectedAppsAdapter extends BaseAppListAdapter<OneAppWithSelectHideModel, RecyclerView.ViewHolder> {
    public interface SelectHideListener {
    }

    /**
     * Only the most recently created holder is kept, for releaseHolder.
     */
    public SelectHideViewHolder holder;

    public static class SelectHideViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final ImageView icon;
        public final TextView nameText;
        public int position;

        public SelectHideViewHolder(SelectHideListener listener, View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.imgAppIcon);
            nameText = itemView.findViewById(R.id.name);
            // Taps on the cell go to onItemClick, which does nothing in this class.
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {

        }

        public void recycle() {
            // Detaches all children of the container, icon and name included.
            if (container != null) container.removeAllViews();
        }

        public void bind(OneAppWithSelectHideModel app, int position) {
            // A null model leaves whatever the holder showed before.
            if (app == null) return;
            this.position = position;
            if (nameText != null) {
                nameText.setText(app.nameApp);
            }
            if (icon != null) {
                // Example: package a.b loads <filesDir>/a.b.png when that file exists, otherwise
                // the bundled drawable.
                File photoFile = new File(icon.getContext().getFilesDir().getAbsolutePath()
                        + File.separator + app.packageApp + ".png");
                if (photoFile.exists()) {
                    Glide.with(icon.getContext())
                            .load(photoFile)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(icon);
                } else {
                    Glide.with(icon.getContext())
                            .load(R.drawable.x33)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(icon);
                }
            }

        }
    }

    public void releaseHolder() {
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Negative positions are ignored; getItem yields null past the end, and such items are
        // skipped.
        if (position < 0) return;
        OneAppWithSelectHideModel model = getItem(position);
        if (model != null && holder instanceof SelectHideViewHolder)
            ((SelectHideViewHolder) holder).bind(model, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // No listener is passed, and the new holder replaces the stored one.
        this.holder = new SelectHideViewHolder(null, LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_grid_select_hide_apps, parent, false));

        return holder;
    }
}
