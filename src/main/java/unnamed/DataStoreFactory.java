/*
 * Supplies a store-related value chosen by kind. Kind 0 resolves the storage file to its canonical
 * path and registers that path in a shared set, so a second store on the same file is rejected. It
 * then builds the store object from the file, the coordinator produced for that file and a
 * parseUrl wrapper. Any other kind reads a value from the context's lazily held object.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreFactory implements ValueSupplier {
    public final int kind;
    public final androidx.datastore.core.d storeContext;

    public DataStoreFactory(androidx.datastore.core.d context, int i) {
        this.kind = i;
        this.storeContext = context;
    }

    @Override // unnamed.ValueSupplier
    public final Object create() {
        try {
            switch (this.kind) {
                case 0:
                    androidx.datastore.core.d context = this.storeContext;
                    FileStorageConfig storage = context.a_2;
                    // The canonical form makes different spellings of one file map to the same
                    // registry key.
                    File canonicalFile = ((File) storage.produceFile.create()).getCanonicalFile();
                    // The check and the insert happen under one lock, so two concurrent creations
                    // for one path cannot both pass the check.
                    synchronized (FileStorageConfig.activeFilesLock) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set set = FileStorageConfig.activeFiles;
                        if (set.contains(absolutePath)) {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                        absolutePath.getClass();
                        set.add(absolutePath);
                    }
                    return new androidx.datastore.core.e(canonicalFile, (androidx.datastore.core.f) storage.coordinatorProducer.apply2(canonicalFile), new parseUrl(17, canonicalFile));
                default:
                    return ((androidx.datastore.core.e) this.storeContext.B.getValue()).b_2;
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as the IOException from getCanonicalFile, leave through
            // sneakyThrow unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
