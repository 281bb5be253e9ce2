package unnamed;

import okio.Path;

public final class ForwardingNavigator extends ForwardingFileSystem {

    @Override
    public final BufferSink sink(Path path, boolean mustCreate) {
        // Make sure the parent directory exists before opening the sink
        Path parent = path.parent();
        if (parent != null) {
            createDirectories(parent);
        }
        return delegate.sink(path, mustCreate);
    }

    public ForwardingNavigator(FileSystem delegate) {
        super(delegate);
    }
}
