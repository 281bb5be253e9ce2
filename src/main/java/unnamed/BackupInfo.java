/*
 * Holds one backup File as a value object whose equality, hash and text form all come from that
 * file.
 */
package unnamed;

import java.io.File;

public final class BackupInfo {
    public final File file;

    public BackupInfo(File file) {
        this.file = file;
    }

    /**
     * Two instances are equal when their files are equal by File.equals, which compares abstract
     * pathnames.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof BackupInfo) && this.file.equals(((BackupInfo) other).file)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Hashes only the file, which keeps it consistent with equals.
     */
    public int hashCode() {
        return this.file.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BackupInfo(file=");
        sb.append(this.file);
        sb.append(")");
        return sb.toString();
    }
}
