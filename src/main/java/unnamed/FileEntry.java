/*
 * Pairs a CancellableContinuation with a File, both held in final fields.
 */
package unnamed;
import kotlinx.coroutines.CancellableContinuation;

import java.io.File;

public final class FileEntry {
   public final CancellableContinuation entry;

   public final File file;

   public FileEntry(CancellableContinuation entry, File file) {

      this.entry = entry;
      this.file = file;
   }
}
