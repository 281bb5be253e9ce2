/*
 * Holds image-loading settings copied from a builder: a context wrapper, a decoder factory, bitmap
 * options and a sample size. It falls back to one shared default factory when the builder supplies
 * none.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

public final class ImageLoadConfig {
    /**
     * Created once at class load and shared by every config whose builder left the decoder factory
     * null.
     */
    public static final ValueSupplier DEFAULT_FACTORY = com.google.common.base.a.c(new DecoderFactorySupplier(1));
    public final ContextHolder contextWrapper;
    public final DecoderFactory decoderFactory;
    public final BitmapFactory.Options options;
    public final int sampleSize;

    public ImageLoadConfig(ImageLoadConfigBuilder imageLoadConfigBuilder) {
        this.contextWrapper = new ContextHolder((Context) imageLoadConfigBuilder.context);
        DecoderFactory decoderFactory = (DecoderFactory) imageLoadConfigBuilder.decoderFactory;
        if (decoderFactory == null) {
            decoderFactory = (DecoderFactory) DEFAULT_FACTORY.get();
            decoderFactory.getClass();
        }
        this.decoderFactory = decoderFactory;
        this.options = (BitmapFactory.Options) imageLoadConfigBuilder.options;
        this.sampleSize = imageLoadConfigBuilder.sampleSize;
    }
}
