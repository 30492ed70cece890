/*
 * Keeps a RecyclerView adapter's items in step with the lists given to submitList. Each DiffUtil
 * diff is computed on an io thread and applied on the main thread. pending is a queue whose head
 * is the list being diffed. While a diff runs, newer submissions wait behind it, and only the
 * newest of them is diffed next. dispatchDiff installs the head as items and pushes the updates,
 * then processNext drops that head on a computation thread and starts the next diff.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import helpers.AppLogger;

public abstract class BaseAppListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Collects each diff and queue subscription so an owner can dispose them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The head is the list whose diff is in flight; entries behind it are newer submissions not
     * yet diffed.
     */
    public final ArrayDeque<List> pending =
            new ArrayDeque<>();
    /**
     * The list the views currently reflect; it changes only in dispatchDiff.
     */
    public List items = new ArrayList<>();

    /**
     * Diffs against the current items; dispatchDiff then replaces them with the new list. A null list
     * goes to onError, so dispatchDiff and processNext do not run for it.
     */
    private void diffAndDispatch(List list, SingleEmitter<DiffUtil.DiffResult> callback) {
        List adapt = prepareList(list);
        // Runs on an io thread against the applied items; ListDiffCallback counts a null new list
        // as empty.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ListDiffCallback(items, adapt), false);
        if (adapt != null) callback.onSuccess(result);
        else callback.onError(new Exception("BaseQueuedAdapter Empty"));
    }

    private void dispatchDiff(DiffUtil.DiffResult result) {
        // Updates reach the adapter before the queue advances, so the next diff starts from the
        // items the views already show. items changes here, on the main thread, with the updates.
        items = pending.peek();
        result.dispatchUpdatesTo(this);
        processNext();
    }

    public T getItem(int position) {
        if (position < 0) return null;
        return position < items.size()? (T) items.get(position) : null;
    }

    /**
     * Runs on a computation thread under the adapter lock. Example: with pending [A, B, C] after A
     * was applied, A is removed, B is dropped, C is diffed next, and pending becomes [C]. When
     * nothing is left, onError just ends the chain with a log entry, and the empty queue lets the
     * next submitList start a diff itself.
     */
    private synchronized void processQueue(CompletableEmitter callback) {
        pending.remove();
        if (!pending.isEmpty()) {
            List next = pending.peekLast();
            pending.clear();
            pending.add(next);
            submitInBackground(next);
            callback.onComplete();
        } else callback.onError(new Exception("processQueue Error"));
    }

    public final void submitInBackground(List list) {
        try {
            // The diff is subscribed on an io thread and its result is observed on the main
            // thread, where dispatchDiff touches the adapter.
            Disposable newTask = Single.<DiffUtil.DiffResult>create(callback -> diffAndDispatch(list, callback))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> dispatchDiff(result),
                            ex -> AppLogger.getInstance().log("submitInBackground" + ex.getMessage()));
            disposables.add(newTask);
        }
        catch(RejectedExecutionException ex){
            // the scheduler no longer accepts work; this update is skipped
        }
    }

    public synchronized List getCurrentList() {
        // Reports the newest submitted list even if its diff has not been applied yet, and falls
        // back to items when nothing is queued.
        return pending.isEmpty() ? items : pending.peekLast();
    }

    public final void processNext() {
        // processQueue runs off the main thread that called dispatchDiff, and it takes the same
        // lock as submitList.
        Disposable newTask = Completable.create(this::processQueue)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, ex -> AppLogger.getInstance().log("processNext" + ex.getMessage()));
        disposables.add(newTask);
    }

    public synchronized void submitList(List list) {
        // Null lists are ignored and never enter the queue.
        if (list == null) return;
        pending.add(list);
        // Only an entry that lands in an empty queue starts a diff; later entries wait for
        // processQueue, which keeps just the newest one.
        if (pending.size() == 1) submitInBackground(list);
    }

    @Override
    public int getItemCount() {
        // Counts applied items, not queued ones, so the count matches the updates dispatched so
        // far.
        return items.size();
    }

    public class ListDiffCallback extends DiffUtil.Callback {

        public final List oldList;
        public final List newList;

        public ListDiffCallback(List oldList, List newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            try {
                Object oldItem = oldList.get(oldPos);
                Object newItem = newList.get(newPos);
                // identical, or both non-null with equal hash codes
                if ((oldItem == newItem) || ((oldItem == null) == (newItem == null)
                        && (oldItem.hashCode() == newItem.hashCode())))
                    return true;
                else return false;
            } catch (IndexOutOfBoundsException ex) {
                AppLogger.getInstance().log("areContentsTheSame" + ex.getMessage());
                // An index past either list is logged and treated as a match, so that pair is
                // reported as unchanged.
                return true;
            }
        }

        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            try {
                Object oldItem = oldList.get(oldPos);
                Object newItem = newList.get(newPos);
                // identical, or both non-null with equal hash codes
                if ((oldItem == newItem) || ((oldItem == null) == (newItem == null)
                        && (oldItem.hashCode() == newItem.hashCode())))
                    return true;
                else return false;
            } catch (IndexOutOfBoundsException ex) {
                AppLogger.getInstance().log("areItemsTheSame" + ex.getMessage());
                // Same fallback as areContentsTheSame: an out-of-range index counts as the same
                // item.
                return true;
            }
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so diffing from null reports every new item as
            // inserted.
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }
    }

    public final List prepareList(
            List list) {
        // Returns the list unchanged; because the method is final, subclasses cannot reshape the
        // list before diffing.
        return list;
    }
}
