package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The images saved for later: files in the app's own storage, in the directory "saved_images".
 * Each file keeps the name it was saved under, made unique by the time it was saved.
 */
public final class SavedImageStore {
    public final File directory;

    public SavedImageStore(Context context) {
        this.directory = new File(context.getFilesDir(), "saved_images");
    }

    /** The saved images, newest first. */
    public List<File> getImages() {
        File[] files = directory.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        List<File> images = new ArrayList<>(Arrays.asList(files));
        Collections.sort(images, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        return images;
    }

    /** Copies the image from input into a new file named after fileName and returns the file. */
    public File save(String fileName, InputStream input) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File file = new File(directory, System.currentTimeMillis() + "_" + fileName);
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    /** Deletes a saved image; a file outside the store is left alone. */
    public boolean delete(File file) {
        return directory.equals(file.getParentFile()) && file.delete();
    }
}
