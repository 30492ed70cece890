// Stands in for androidx.recyclerview.selection.Selection (recyclerview-selection is not served here).
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Live view of the selected keys, in the order they were selected. */
public class Selection<K> implements Iterable<K> {
    final Set<K> keys = new LinkedHashSet<>();

    @NonNull
    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }

    public int size() {
        return keys.size();
    }
}
