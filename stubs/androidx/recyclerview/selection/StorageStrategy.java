// Stands in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection is not served here).
package androidx.recyclerview.selection;

/** Names the key type; the selection is not saved across instances here. */
public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
