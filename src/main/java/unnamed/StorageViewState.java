/*
 * Holds one immutable screen state made of an error message, a loading flag and a list of items.
 * Value equality means two states with the same contents compare and hash alike.
 */
package unnamed;

import java.util.List;

public final class StorageViewState {
    public final String error;
    public final List items;
    public final boolean loading;

    public StorageViewState(String error, List items, boolean z) {
        this.error = error;
        this.loading = z;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageViewState)) {
            return false;
        }
        StorageViewState storageViewState = (StorageViewState) obj;
        // Fields are compared in the same order they are hashed: error, loading, items.
        return Equality.areEqual(this.error, storageViewState.error) && this.loading == storageViewState.loading && Equality.areEqual(this.items, storageViewState.items);
    }

    @Override
    public final int hashCode() {
        String str = this.error;
        // A null error hashes as 0, while items is hashed directly, so items must be non-null.
        // Example: a null error with loading true gives (0 * 31 + 1231) * 31 = 38161, plus the
        // list's hash.
        int id = (((str == null ? 0 : str.hashCode()) * 31) + (this.loading ? 1231 : 1237)) * 31;
        return this.items.hashCode() + id;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendWithSuffix(")",
                new StringBuilder("StorageViewModel(error=").append(this.error).append(", loading=").append(this.loading).append(", items="),
                this.items);
    }
}
