/*
 * Opens a classpath resource as a stream, or returns null when the resource is not found.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ResourceUtils {

    public static InputStream openResource(String path) {
        try {
            path.getClass();
            ClassLoader classLoader = ResourceUtils.class.getClassLoader();
            // A null class loader means the bootstrap loader, so the lookup falls back to the
            // system class loader.
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(path);
            }
            URL resource = classLoader.getResource(path);
            InputStream inputStream = null;
            if (resource != null) {
                URLConnection openConnection = resource.openConnection();
                // Turns off connection caching so that the stream does not come from a cached,
                // shared connection to the resource.
                openConnection.setUseCaches(false);
                inputStream = openConnection.getInputStream();
            }
            return inputStream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
