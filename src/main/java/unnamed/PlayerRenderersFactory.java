/*
 * Builds the player's fixed renderer list on each createRenderers call: one video renderer, an
 * audio-side FragmentHost, a text renderer, four metadata renderers, a placeholder and an image
 * renderer, nine in all and in that order. The ImageLoaderConfig made in the constructor is shared
 * by every call and handed to both the video builder and FragmentHost, while the image renderer
 * gets a fresh one. Each builder is marked built once used. The audio builder fills in defaults
 * for its data source factory, edge treatment and cache before RendererSettings is made from it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class PlayerRenderersFactory implements RenderersFactory {
    public final Context context;
    public final ImageLoaderConfig audioSink;

    public PlayerRenderersFactory(Context context) {
        this.context = context;
        audioSink = new ImageLoaderConfig(context, false);
    }


    @Override
    public final void releaseRenderer(Renderer renderer) {
        int trackType = renderer.trackType;
    }

    @Override
    public final Renderer[] createRenderers(Handler eventHandler, EventListener videoRendererEventListener, EventListener audioRendererEventListener, EventListener textRendererOutput, EventListener metadataRendererOutput) {
        ArrayList list = new ArrayList();

        RendererBuilder builder = new RendererBuilder(context);
        builder.audioSink = audioSink;
        builder.timeoutMs = 5000L;
        builder.handler = eventHandler;
        builder.videoListener = videoRendererEventListener;
        builder.maxDroppedFrames = 50;
        Assertions.checkArgument(!builder.built);
        // Handler and listener must be set together or not at all
        Assertions.checkArgument(builder.handler == null && builder.videoListener == null
                || builder.handler != null && builder.videoListener != null);
        // Marks the builder as consumed, so the checkArgument above would reject a second use.
        builder.built = true;

        list.add(new VideoRenderer(builder));

        Builder audioRendererBuilder = new Builder(context);
        Assertions.checkArgument(!audioRendererBuilder.built);
        audioRendererBuilder.built = true;
        if (audioRendererBuilder.trackSelector == null) {
            audioRendererBuilder.trackSelector = new TrackSelectionArray(new Track[0]);
        }
        // A preset cache rules out a preset data source factory or edge treatment; otherwise both
        // get defaults and a Cache is built from them.
        if (!(audioRendererBuilder.cache == null)) {
            Assertions.checkArgument(audioRendererBuilder.dataSourceFactory == null);
            Assertions.checkArgument(!(audioRendererBuilder.edgeTreatment != null));
        } else {
            if (audioRendererBuilder.dataSourceFactory == null) {
                audioRendererBuilder.dataSourceFactory = new DataSourceFactory(context);
            }
            if (audioRendererBuilder.edgeTreatment == null) {
                audioRendererBuilder.edgeTreatment = Parent.DEFAULT;
            }
            CacheConfig cacheConfig = new CacheConfig(context);
            if (cacheConfig.context == null) {
                cacheConfig.listener = null;
            }
            cacheConfig.dataSourceFactory = audioRendererBuilder.dataSourceFactory;
            cacheConfig.edgeTreatment = audioRendererBuilder.edgeTreatment;
            if (cacheConfig.dataSourceFactory == null) {
                cacheConfig.dataSourceFactory = new DataSourceFactory(cacheConfig.context);
            }
            audioRendererBuilder.cache = new Cache(cacheConfig);
        }
        RendererSettings rendererSettings = new RendererSettings(audioRendererBuilder);

        list.add(new FragmentHost(context, audioSink, eventHandler, audioRendererEventListener, rendererSettings));
        // eventHandler must be non-null, since its looper is read here and below.
        list.add(new TextRenderer(textRendererOutput, eventHandler.getLooper()));

        Looper looper = eventHandler.getLooper();
        // The four metadata renderers share the same output and looper.
        for (int i = 0; i < 4; i++) {
            list.add(new MetadataRenderer(metadataRendererOutput, looper));
        }
        list.add(new PlaceholderRenderer());
        list.add(new ImageRenderer(new ImageLoaderConfig(context, false)));

        return (Renderer[]) list.toArray(new Renderer[0]);
    }
}
