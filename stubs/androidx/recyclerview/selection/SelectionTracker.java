// Stands in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection is not served here).
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Keeps the selected keys; a tap on an item's selection hotspot toggles its key. */
public class SelectionTracker<K> {
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    /**
     * Only a tap listener is installed. The real tracker also selects on long press and supports
     * drag and band selection.
     */
    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                     ItemDetailsLookup<K> lookup, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.predicate = predicate;
        recyclerView.addOnItemTouchListener(new TapListener(lookup,
                ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop()));
    }

    /**
     * Returns nothing, where the real method returns whether the selection changed.
     */
    public void setItemsSelected(@NonNull Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            changed |= setState(key, keyProvider.getPosition(key), selected);
        }
        if (changed) notifyObservers();
    }

    public boolean isSelected(K key) {
        return selection.keys.contains(key);
    }

    public boolean hasSelection() {
        return !selection.keys.isEmpty();
    }

    @NonNull
    public Selection<K> getSelection() {
        return selection;
    }

    /**
     * Returns nothing, where the real method returns whether anything was cleared.
     */
    public void clearSelection() {
        if (!hasSelection()) return;
        List<K> old = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : old) redraw(key);
        notifyObservers();
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        observers.add(observer);
    }

    /** Sets one key's state if it differs and the predicate allows it; true when it changed. */
    private boolean setState(K key, int position, boolean next) {
        if (key == null || isSelected(key) == next
                || !predicate.canSetStateForKey(key, next)
                || !predicate.canSetStateAtPosition(position, next)) {
            return false;
        }
        if (next && !predicate.canSelectMultiple()) {
            List<K> others = new ArrayList<>(selection.keys);
            selection.keys.clear();
            for (K other : others) redraw(other);
        }
        if (next) selection.keys.add(key);
        else selection.keys.remove(key);
        redraw(key);
        return true;
    }

    private void redraw(K key) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = keyProvider.getPosition(key);
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    private void notifyObservers() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) observer.onSelectionChanged();
    }

    /** Watches touches without consuming them and toggles the key of a tapped item. */
    private final class TapListener extends RecyclerView.SimpleOnItemTouchListener {
        private final ItemDetailsLookup<K> lookup;
        private final int slop;
        private K downKey;
        private float downX, downY;

        TapListener(ItemDetailsLookup<K> lookup, int slop) {
            this.lookup = lookup;
            this.slop = slop;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                    downKey = details == null ? null : details.getSelectionKey();
                    downX = e.getX();
                    downY = e.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop) downKey = null;
                    break;
                case MotionEvent.ACTION_UP: {
                    ItemDetailsLookup.ItemDetails<K> details = lookup.getItemDetails(e);
                    // Toggles only on a hotspot hit. Once a selection exists, the real library
                    // toggles on a tap anywhere on an item.
                    if (downKey != null && details != null && downKey.equals(details.getSelectionKey())
                            && details.inSelectionHotspot(e)
                            && setState(downKey, details.getPosition(), !isSelected(downKey))) {
                        notifyObservers();
                    }
                    downKey = null;
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    downKey = null;
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /** Builds a tracker for one RecyclerView. */
    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> lookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * The selection id and storage are ignored here. The real tracker uses them to save and
         * restore the selection with instance state.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> lookup,
                       @NonNull StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.lookup = lookup;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            return new SelectionTracker<>(recyclerView, keyProvider, lookup, predicate);
        }
    }

    /** Told after each change of the selection. */
    public abstract static class SelectionObserver<K> {
        /**
         * This is the only callback here; the real observer also has per-item, refresh and restore
         * callbacks.
         */
        public void onSelectionChanged() {
        }
    }

    /** Decides which keys and positions may change state and whether several may be selected. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }
}
