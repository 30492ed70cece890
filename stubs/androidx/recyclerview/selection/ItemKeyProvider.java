// Stands in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection is not served here).
package androidx.recyclerview.selection;

/** Maps adapter positions to selection keys and back. */
public abstract class ItemKeyProvider<K> {
    /**
     * Ignores the scope, which the real provider keeps.
     */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
