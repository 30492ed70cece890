/*
 * Shows installed apps as a grid of icon-and-name cells whose selection state comes from a
 * RecyclerView selection tracker. Each item's selection key is just its adapter position.
 * LongKeyProvider converts between key and position, bind stores the position in the holder's
 * details, and OneAppDetailsLookup hands those details to the tracker for the cell under a touch.
 * List data and diffing come from BaseAppListAdapter through getItem. setTracker has to be called
 * before holders are created, because each holder keeps the tracker it was built with.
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
import com.az.launcherlgold.models.for_sql.OneAppModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;

import java.io.File;

import helpers.ClickListener;

public class AppListAdapter extends BaseAppListAdapter<OneAppModel, RecyclerView.ViewHolder> {
    /**
     * Handed to every holder in onCreateViewHolder; replacing it later does not reach holders
     * already built.
     */
    public SelectionTracker tracker;
    /**
     * Only the most recently created holder is kept, and releaseHolder recycles that one and no
     * other.
     */
    public OneAppViewHolder lastHolder;

    public interface OneAppClickListener {
    }

    /**
     * Selection details for one cell. The key is written by bind, so it equals the position the
     * cell was last bound to: a cell bound at position 7 reports key 7 and position 7.
     */
    public static class OneAppItemDetails extends ItemDetailsLookup.ItemDetails {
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
            // Scope 0 is the library's mapped scope, under which the tracker may ask about any key
            // or position, not only visible ones; the identity mapping below answers both
            // directions.
            super(0);
        }

        @Override
        public Long getKey(int position) {
            return (long) position;
        }

        @Override
        public int getPosition(Object key) {
            // Inverse of getKey: key 5L gives position 5.
            return keyToPosition((Long) key);
        }

        public int keyToPosition(Long key) {
            return (int) ((long) key);
        }
    }

    public static class OneAppViewHolder
            extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final ImageView icon;
        public final ImageView selectIcon;
        public final TextView nameText;
        public final OneAppItemDetails details;
        public final SelectionTracker tracker;
        public int position;

        public OneAppViewHolder(SelectionTracker newTracker,
                                OneAppClickListener clickListener,
                                View itemView) {
            super(itemView);
            tracker = newTracker;
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.imgIcon);
            selectIcon = itemView.findViewById(R.id.imgSelectIcon);
            nameText = itemView.findViewById(R.id.name);
            details = new OneAppItemDetails();
            // Every new cell starts with the unselected look until bind asks the tracker for the
            // real state.
            setSelectIcon(false);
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
            // Without details or a tracker there is no key to look up, so the current tick icon is
            // left as it is.
            if (details == null || tracker == null) return;
            setSelectIcon(tracker.isSelected(details.getSelectionKey()));
        }

        public void onItemClick() {
        }

        public void recycle() {
            // Detaches every child view from the container, including the icon and name views.
            if (container != null) container.removeAllViews();
        }

        public void bind(OneAppModel app, int position) {
            if (app == null) return;
            this.position = position;
            // The position doubles as the selection key, so it is refreshed on every bind before
            // updateSelected reads it.
            if (details != null) details.key = position;
            if (nameText != null) nameText.setText(app.nameApp);
            if (icon != null) {
                // Each app's icon is looked up as <package>.png in the app's private files
                // directory; for example, package a.b loads files/a.b.png, and a missing file
                // falls back to a bundled drawable.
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
                            .load(R.drawable.x33)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(icon);
                }
            }
            // Runs after the key is updated, so the tick shows the selection of the new position
            // rather than of the item previously bound to this holder.
            if (tracker != null) updateSelected();
        }

        public final void setSelectIcon(boolean selected) {
            if (selectIcon == null) return;
            // Two bundled drawables stand for the selected and unselected states.
            int res = selected ? R.drawable.x18 : R.drawable.x19;
            // Disk and memory caching are both off for this toggle image, so each call loads the
            // resource again.
            Glide.with(selectIcon.getContext())
                    .load(res)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(selectIcon);
        }
    }

    public static class OneAppDetailsLookup
            extends ItemDetailsLookup {
        public final RecyclerView recyclerView;

        public OneAppDetailsLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails getItemDetails(MotionEvent e) {
            // Hit-tests the touch point against laid-out children; a touch on empty space returns
            // null, which the tracker treats as no item.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) return null;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof OneAppViewHolder) {
                return ((OneAppViewHolder) holder).getItemDetails();
            } else return null;
        }
    }

    public void releaseHolder() {
        if (lastHolder != null) {
            lastHolder.recycle();
            lastHolder = null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Negative positions are ignored; positions past the end get a null item from getItem and
        // are skipped by the null check.
        if (position < 0) return;
        OneAppModel model = getItem(position);
        if (model != null && holder instanceof OneAppViewHolder)
            ((OneAppViewHolder) holder)
                    .bind(model, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // Every new holder receives the current tracker and no click listener, and it replaces
        // lastHolder.
        lastHolder = new OneAppViewHolder(tracker, null, LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_grid_all_apps, parent, false));

        return lastHolder;
    }

    public void setTracker(SelectionTracker newTracker) {
        tracker = newTracker;

    }
}
