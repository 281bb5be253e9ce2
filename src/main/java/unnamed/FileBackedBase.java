/*
 * Abstract FileHandle subtype that only passes its File to the superclass constructor.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedBase extends FileHandle {
    public FileBackedBase(File file) {
        super(file);
    }
}
