/*
 * Defines storage operations for media3 Download records: writing and removing single records,
 * pruning by timestamp, clearing everything, and filling caller-supplied maps (and a SparseArray)
 * from stored state, with most reads able to fail with IOException or DatabaseIOException.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Download;

import android.util.SparseArray;

import androidx.media3.database.DatabaseIOException;

import java.io.IOException;
import java.util.HashMap;

public interface DatabaseOperations {

    void putDownload(Download downloadRecord, boolean flag);

    void removeDownload(Download downloadRecord);

    boolean hasData() throws DatabaseIOException;

    void readState(HashMap downloadStates)
            throws IOException;

    void clearAll() throws DatabaseIOException;

    void readLegacyState(HashMap records)
            throws IOException;

    void removeBefore(long timestamp);

    void readStateWithParts(
            HashMap downloadStates,
            SparseArray parts
    ) throws IOException;
}
