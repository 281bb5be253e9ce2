/*
 * SessionFactory that builds its collaborators once, at construction. Every Session2 it creates
 * receives the same cache, pool and options, plus a pipeline the encoder makes for that entry. The
 * setter-style methods return the factory unchanged.
 */
package unnamed;

public final class RequestFactory implements SessionFactory {

    public final Cache cache;
    public final DataSourceProvider pool;
    public final Encoder encoder;
    public final Options options;
    public final int limit;

    public RequestFactory(Cache cache, TimeSource timeSource) {
        // The construction values are fixed: the pool gets 20 along with the time source, Options
        // gets 12, and limit is 1024 * 1024 = 1,048,576.
        var pool = new DataSourceProvider(20, timeSource);
        var encoder = new Encoder();
        var license = new Options(12);

        this.cache = cache;
        this.pool = pool;
        this.encoder = encoder;
        this.options = license;
        this.limit = 1024 * 1024;
    }

    @Override
    public final SessionFactory setUtility(UtilityHelper utility) {
        return this;
    }

    @Override
    public final SessionFactory setEnabled(boolean enabled) {
        return this;
    }

    @Override
    public final Session createSession(MediaEntry mediaEntry) {
        var localConfiguration = mediaEntry.localConfiguration;
        // A media entry without a local configuration fails here with NullPointerException, before
        // a pipeline is built.
        localConfiguration.getClass();

        var pipeline = this.encoder.createPipeline(mediaEntry);
        var limit = this.limit;

        var cache = this.cache;
        var pool = this.pool;
        var license = this.options;

        return new Session2(mediaEntry, cache, pool, pipeline, license, limit, null);
    }

    @Override
    public final SessionFactory setLimit(int limit) {
        return this;
    }
}
