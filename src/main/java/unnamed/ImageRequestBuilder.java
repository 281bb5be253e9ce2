/*
 * Collects the settings of an image request and turns them into a RequestSpec. One constructor
 * starts from an existing RequestSpec and its stored options, the other from
 * RequestDefaults.DEFAULT with no data. Setters change fields in place, and build() fills any
 * unset size resolver, scale and precision from the defaults while also recording which of them
 * were set explicitly. Parameters stay in their immutable form until mutableParameters() swaps in
 * a builder, which build() turns back into RequestParameters.
 */
package unnamed;

import android.content.Context;

import coil3.request.CachePolicy;
import coil3.size.Precision;
import coil3.size.Scale;

import java.util.Map;

public final class ImageRequestBuilder {
    public final Context context;
    public RequestDefaults defaults;
    public Object data;
    public RequestFetcher fetcher;
    public RequestDecoder decoder;
    public String cacheKey;
    public Map extras;
    public TransformationList transformations;
    public LifecycleSource lifecycle;
    public DrawableFactory placeholder;
    public DrawableFactory errorFactory;
    public SizeSource sizeResolver;
    public Scale scale;
    public Precision precision;
    /**
     * Holds either a RequestParameters or a RequestParametersBuilder. mutableParameters() and
     * build() throw AssertionError for anything else.
     */
    public Object parameters;
    public boolean hasExplicitHeaders;

    /**
     * Placeholder, error factory, size resolver, scale and precision are read from
     * request.sizeResolverOptions, which holds only explicitly set values. Anything the request
     * took from its defaults stays null here and is filled from the defaults again at build().
     */
    public ImageRequestBuilder(RequestSpec request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.fetcher = request.fetcher;
        this.decoder = request.decoder;
        this.cacheKey = request.cacheKey;
        this.extras = request.extras;
        RequestOptions sizeResolverOptions = request.sizeResolverOptions;
        this.transformations = request.transformations;
        this.lifecycle = request.lifecycle;
        this.placeholder = sizeResolverOptions.placeholder;
        this.errorFactory = sizeResolverOptions.errorFactory;
        this.sizeResolver = sizeResolverOptions.sizeResolver;
        this.scale = sizeResolverOptions.scale;
        this.precision = sizeResolverOptions.precision;
        this.parameters = request.parameters;
    }

    /**
     * A fresh builder leaves size resolver, scale and precision null, so build() takes them from
     * RequestDefaults.DEFAULT.
     */
    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = RequestDefaults.DEFAULT;
        this.data = null;
        this.fetcher = null;
        this.decoder = null;
        this.cacheKey = null;
        this.extras = kotlin.collections.a.S();
        this.transformations = null;
        this.lifecycle = null;
        this.placeholder = DefaultFactories.NONE;
        this.errorFactory = DefaultFactories.NONE;
        this.sizeResolver = null;
        this.scale = null;
        this.precision = null;
        this.parameters = RequestParameters.EMPTY;
    }

    /**
     * Replaces any earlier placeholder factory, so the last call wins.
     */
    public final void placeholder(RequestImage drawable) {
        this.placeholder = new DelegatingFactory(drawable, (byte) 29);
    }

    /**
     * Example: setSize(200, 100) installs a FixedSizeSource, which build() uses instead of
     * defaults.sizeResolver.
     */
    public final void setSize(final int width, final int height) {
        final PixelSize size = Sizes.of(width, height);
        this.sizeResolver = new FixedSizeSource(size);
    }

    // Switches the parameters to their mutable form on first use.
    public final RequestParametersBuilder mutableParameters() {
        final Object currentParameters = this.parameters;
        // Later calls find the builder already stored and return that same instance, so edits
        // accumulate on one builder.
        if (currentParameters instanceof RequestParametersBuilder) {
            return (RequestParametersBuilder) currentParameters;
        }
        if (currentParameters instanceof RequestParameters) {
            final RequestParametersBuilder newBuilder = new RequestParametersBuilder((RequestParameters) currentParameters);
            this.parameters = newBuilder;
            return newBuilder;
        }
        throw new AssertionError();
    }

    public final RequestSpec build() {
        Object data = this.data;
        // A request with no data is built with EmptyRequestData.INSTANCE rather than null.
        if (data == null) {
            data = EmptyRequestData.INSTANCE;
        }
        final RequestFetcher fetcher = this.fetcher;
        final RequestDecoder decoder = this.decoder;
        final String cacheKey = this.cacheKey;
        Map extras = this.extras;
        if (!CollectionChecks.isEmpty(extras)) {
            extras = HashUtils.orEmpty(MapConversions.copy(extras));
        } else if (!CollectionChecks.isEmpty(extras)) {
            final AssertionError assertionError = new AssertionError();
            throw assertionError;
        }
        // Headers, cache policies and dispatchers come only from the defaults; this builder has no
        // per-request field for them.
        final HeaderSet headers = this.defaults.headers;
        final TransformationList transformations = this.transformations;
        final CachePolicy memoryCachePolicy = this.defaults.memoryCachePolicy;
        final CachePolicy diskCachePolicy = this.defaults.diskCachePolicy;
        final CachePolicy networkCachePolicy = this.defaults.networkCachePolicy;
        final TaskDispatcher fetchDispatcher = this.defaults.fetchDispatcher;
        final TaskDispatcher decodeDispatcher = this.defaults.decodeDispatcher;
        final TaskDispatcher transformationDispatcher = this.defaults.transformationDispatcher;
        final LifecycleSource lifecycle = this.lifecycle;
        final DrawableFactory placeholderFactory = this.placeholder;
        final DrawableFactory errorFactory = this.errorFactory;
        SizeSource sizeResolver = this.sizeResolver;
        // Example: with no setSize call, sizeResolver is null and defaults.sizeResolver is used.
        // Scale and precision fall back the same way below.
        if (sizeResolver == null) {
            sizeResolver = this.defaults.sizeResolver;
        }
        final SizeSource sizeResolver2 = sizeResolver;
        Scale scale = this.scale;
        if (scale == null) {
            scale = this.defaults.scale;
        }
        final Scale scale2 = scale;
        Precision precision = this.precision;
        if (precision == null) {
            precision = this.defaults.precision;
        }
        final Precision precision2 = precision;
        Object parameters;
        if (this.parameters instanceof RequestParametersBuilder) {
            final Object currentParameters = this.parameters;
            // A mutable builder is turned into a new RequestParameters built from its values map
            // through HashUtils.orEmpty. An untouched RequestParameters is passed on as it is.
            parameters = new RequestParameters(HashUtils.orEmpty(((RequestParametersBuilder) currentParameters).values));
        } else {
            if (!(this.parameters instanceof RequestParameters)) {
                final AssertionError assertionError2 = new AssertionError();
                throw assertionError2;
            }
            parameters = this.parameters;
        }
        final RequestParameters parameters2 = (RequestParameters) parameters;
        // These are the raw builder fields, nulls included, not the resolved values above. The
        // spec's sizeResolverOptions therefore records only explicit choices, which is what the
        // RequestSpec constructor reads back.
        final DrawableFactory placeholderFactory2 = this.placeholder;
        final DrawableFactory errorFactory2 = this.errorFactory;
        final SizeSource sizeResolver3 = this.sizeResolver;
        final Scale scale3 = this.scale;
        final Precision precision3 = this.precision;
        final RequestOptions sizeResolverOptions = new RequestOptions(placeholderFactory2, errorFactory2, sizeResolver3, scale3, precision3);
        final RequestDefaults defaults = this.defaults;
        // The builder's context and defaults travel into the spec, so a builder later made from it
        // starts from the same defaults.
        return new RequestSpec(context, data, fetcher, decoder, cacheKey, extras, headers, transformations, fetchDispatcher, decodeDispatcher, transformationDispatcher, memoryCachePolicy, diskCachePolicy, networkCachePolicy, lifecycle, placeholderFactory, errorFactory, sizeResolver2, scale2, precision2, parameters2, sizeResolverOptions, defaults);
    }
}
