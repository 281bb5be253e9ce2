/*
 * Stores four numbers and saves them as a 24-byte binary record, with write and read using the
 * same field order: size, count, lastModified, checksum. DataOutputStream writes big-endian, and
 * DataInputStream reads the same layout back. Equality and hashing cover all four fields.
 */
package unnamed;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.util.Objects;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileMetadata {
	public final int size;
	public final int count;
	public final long lastModified;
	public final long checksum;

	public FileMetadata(int size, int count, long lastModified, long checksum) {
		this.size = size;
		this.count = count;
		this.lastModified = lastModified;
		this.checksum = checksum;
	}

	public static FileMetadata read(File file) throws IOException {
		// A file shorter than 24 bytes makes a read throw EOFException, and any bytes after the
		// first 24 are ignored. The stream is closed by try-with-resources.
		try (DataInputStream d = new DataInputStream(SentryFileInputStream.Factory.create(new FileInputStream(file), file))) {
			int size = d.readInt();
			int count = d.readInt();
			long lastModified = d.readLong();
			long checksum = d.readLong();
			return new FileMetadata(size, count, lastModified, checksum);
		}
	}

	public final void write(File file) throws IOException {
		// Any existing file is deleted before it is rewritten, and the boolean result of the
		// delete is not checked.
		file.delete();
		try (DataOutputStream o = new DataOutputStream(
				SentryFileOutputStream.Factory.create(new FileOutputStream(file), file))) {
			o.writeInt(size);
			o.writeInt(count);
			o.writeLong(lastModified);
			o.writeLong(checksum);
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof FileMetadata)) {
			return false;
		}
		FileMetadata fileMetadata = (FileMetadata) o;
		return (count == fileMetadata.count && lastModified == fileMetadata.lastModified && size == fileMetadata.size
				&& checksum == fileMetadata.checksum);
	}

	@Override
	public final int hashCode() {
		// The same four fields as equals are hashed, so equal records share a hash even though the
		// order differs.
		return Objects.hash(count, lastModified, size, checksum);
	}
}
