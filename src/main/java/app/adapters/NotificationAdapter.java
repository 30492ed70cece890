/*
 * Shows notifying apps as a grid of icons and passes the tapped item's model to one
 * IconNotificationListener. Icons come from <package>.png files in the app's files directory, with
 * a bundled fallback. List updates flow through BaseAppListAdapter. Holders copy the listener at
 * creation, so setListener must be called before the grid is filled. releaseHolder detaches the
 * latest holder and clears the listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.for_adapters.AdapterIconNotification_V3Model;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import helpers.ClickListener;

public class NotificationAdapter extends BaseAppListAdapter<AdapterIconNotification_V3Model, RecyclerView.ViewHolder> {
    public interface IconNotificationListener {
        void onNotificationClick(AdapterIconNotification_V3Model notification);
    }

    /**
     * Read only in onCreateViewHolder, so later changes reach only new holders.
     */
    public IconNotificationListener listener;

    /**
     * Only the latest created holder, which releaseHolder recycles.
     */
    public IconNotificationViewHolder holder;

    public static class IconNotificationViewHolder
            extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final ImageView icon;
        public AdapterIconNotification_V3Model notification;
        public IconNotificationListener listener;

        public IconNotificationViewHolder(IconNotificationListener listener, View itemView) {
            super(itemView);
            this.listener = listener;
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.imgNotificationIcon);
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {
            // Sends the last bound model; a tap before any bind sends null.
            if (listener != null) listener.onNotificationClick(this.notification);
        }

        public void recycle() {
            // After this the holder ignores taps, because its listener is gone.
            listener = null;
            if (container != null) container.removeAllViews();
        }

        public void bind(AdapterIconNotification_V3Model notification) {
            // Without an icon view nothing is bound, not even the model used for taps.
            if (icon == null) return;
            if (notification == null) return;
            this.notification = notification;
            // Example: package name a.b resolves to <filesDir>/a.b.png; if that file is absent,
            // the bundled drawable is loaded instead.
            File photoFile = new File(container.getContext()
                    .getFilesDir().getAbsolutePath()
                    + File.separator + notification.str_PackageName + ".png");
            if (photoFile.exists()) {
                Glide.with(container.getContext())
                        .load(photoFile)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(icon);
            } else {
                Glide.with(container.getContext())
                        .load(R.drawable.x19)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(icon);
            }
        }
    }

    public void releaseHolder() {
        if (holder != null) {
            holder.recycle();
            holder = null;
        }
        listener = null;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        // Negative positions are skipped, and so is a null item from getItem past the end.
        if (position < 0) return;
        AdapterIconNotification_V3Model model = getItem(position);
        if (model != null && holder instanceof IconNotificationViewHolder)
            ((IconNotificationViewHolder) holder).bind(model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // Each new holder takes the listener that is current at this moment.
        this.holder = new IconNotificationViewHolder(listener, LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_grid_icon_notifications, parent, false));

        return this.holder;
    }

    public void setListener(IconNotificationListener notificationListener) {
        listener = notificationListener;
    }
}
