/*
 * Shows apps as selectable grid cells for changing icons, using the same position-as-key scheme as
 * the app list. LongKeyProvider maps positions to Long keys, bind records the position in
 * IconAppsItemDetails, and IconAppsDetailsLookup returns those details for the cell under a touch
 * so the tracker can toggle it. A selected cell is marked by swapping its border background
 * instead of an icon. Item lists arrive through the queued diffing in BaseAppListAdapter.
 * setTracker must come before holders are created, because each holder keeps its own tracker
 * reference.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.for_adapters.AdapterIconAppsChangeModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;

import java.io.File;

import helpers.ClickListener;

public class AppsGridAdapter extends BaseAppListAdapter<AdapterIconAppsChangeModel, RecyclerView.ViewHolder> {
    /**
     * Copied into each holder when it is created; later changes only affect holders made
     * afterwards.
     */
    public SelectionTracker tracker;

    /**
     * Refers only to the latest holder from onCreateViewHolder, which is the one releaseHolder
     * recycles.
     */
    public IconAppsChangeViewHolder holder;

    public interface IconAppsChangeListener {
    }

    /**
     * Key and position are the same number, set by bind: a cell bound at position 3 reports key 3L
     * and position 3.
     */
    public static class IconAppsItemDetails extends ItemDetailsLookup.ItemDetails {
        public long key;

        @Override
        public int getPosition() {
            return (int) key;
        }

        @Override
        public boolean inSelectionHotspot(MotionEvent e) {
            return true;
        }

        @Override
        public boolean inDragRegion(MotionEvent e) {
            return true;
        }

        @Override
        public Long getSelectionKey() {
            return key;
        }
    }

    public static class LongKeyProvider extends ItemKeyProvider {

        public LongKeyProvider() {
            // Scope 0 is the mapped scope, so the tracker can translate keys of off-screen cells;
            // plain position arithmetic needs no cache.
            super(0);
        }

        @Override
        public Long getKey(int position) {
            return (long) position;
        }

        @Override
        public int getPosition(Object key) {
            // Unboxes the key and narrows it to int: key 12L returns position 12.
            return keyToPosition((Long) key);
        }

        public int keyToPosition(Long key) {
            return (int) ((long) key);
        }
    }

    public static class IconAppsChangeViewHolder
            extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final ImageView icon;
        public final View selectBackground;
        public final TextView nameText;
        public final IconAppsItemDetails details;
        public final SelectionTracker tracker;
        public int position;

        public IconAppsChangeViewHolder(SelectionTracker newTracker,
                                        IconAppsChangeListener clickListener,
                                        View itemView) {
            super(itemView);
            tracker = newTracker;
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.imgAppIcon);
            selectBackground = itemView.findViewById(R.id.imgSelectBackground);
            nameText = itemView.findViewById(R.id.txtAppName);
            details = new IconAppsItemDetails();
            // Each new cell gets the gray border until bind reads the tracker.
            setSelectBackground(false);
            container.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    onItemClick();
                }
            });
        }

        public ItemDetailsLookup.ItemDetails getItemDetails() {
            return details;
        }

        public final void updateSelected() {
            // Without a key or a tracker there is nothing to look up, so the background stays as
            // it is.
            if (details == null || tracker == null) return;
            setSelectBackground(tracker.isSelected(details.getSelectionKey()));
        }

        public final void setSelectBackground(boolean selected) {
            if (selectBackground == null) return;
            // The background resource alone carries the selection state: select_border when
            // selected, border_gray otherwise.
            int res = selected ? R.drawable.select_border : R.drawable.border_gray;
            selectBackground.setBackgroundResource(res);
        }

        public void recycle() {
            // Detaches all children of the container, including the icon and name views.
            if (container != null) container.removeAllViews();
        }

        public void bind(AdapterIconAppsChangeModel app, int position) {
            if (app == null) return;
            this.position = position;
            // Must be set before updateSelected runs at the end of bind, or the cell would show
            // the selection of its previous position.
            if (details != null) details.key = position;

            if (icon != null) {
                // Icons are read from <package>.png in the app's files directory; without that
                // file a bundled drawable is shown instead.
                File photoFile = new File(container.getContext().getFilesDir().getAbsolutePath()
                        + File.separator + app.packageApp + ".png");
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
            if (nameText != null) {
                nameText.setText(app.nameApp);
            }
            // Reapplied on every bind because a reused holder may still carry the border of
            // another position.
            if (tracker != null) updateSelected();
        }

        public void onItemClick() {
        }
    }

    public static class IconAppsDetailsLookup
            extends ItemDetailsLookup {
        public final RecyclerView recyclerView;

        public IconAppsDetailsLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails getItemDetails(MotionEvent e) {
            // Finds the child under the touch; empty space yields null, which means no item for
            // the tracker.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) return null;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof IconAppsChangeViewHolder)
                return ((IconAppsChangeViewHolder) holder).getItemDetails();
            else return null;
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
        // Negative positions are skipped; getItem returns null past the end, and the null check
        // skips those too.
        if (position < 0) return;
        AdapterIconAppsChangeModel model = getItem(position);
        if (model != null && holder instanceof IconAppsChangeViewHolder)
            ((IconAppsChangeViewHolder) holder).bind(model, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // Each created holder gets the current tracker and no listener, and it becomes the stored
        // holder.
        this.holder = new IconAppsChangeViewHolder(tracker, null, LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_grid_apps_change, parent, false));

        return holder;
    }

    public void setTracker(SelectionTracker newTracker) {
        tracker = newTracker;

    }
}
