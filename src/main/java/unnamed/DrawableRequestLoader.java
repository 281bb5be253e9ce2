/*
 * Loads images for AsyncImageDrawable instances through the injected image loader and keeps track
 * of running requests so they can be cancelled. A drawable with a positive width gets a request
 * built from its source and targeted at a SyncCallback. That request is sized to 24 dp square for
 * emoji titles, or otherwise to the drawable's width and the preferred maximum height. A drawable
 * without a width is handled on the main thread, where the shared invalidateCallback is attached
 * to it.
 */
package unnamed;

import coil3.request.Disposable;
import coil3.request.ImageRequest;
import coil3.size.Dimension;
import coil3.size.Size;
import coil3.size.SizeKt;
import coil3.size.SizeResolverKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import com.quarerix.summit.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class DrawableRequestLoader extends DrawableLoader {
    public final Context context;
    public final coil3.ImageLoader imageLoader;
    public final AppPreferences preferences;
    /**
     * Maps each drawable to the disposable of its running request; cancel removes the entry and
     * disposes it.
     */
    public final HashMap<AsyncImageDrawable, Disposable> pendingLoads = new HashMap<>(2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final InvalidateCallback invalidateCallback = new InvalidateCallback(this);

    public DrawableRequestLoader(
            Context context, coil3.ImageLoader imageLoader, AppPreferences preferences) {
        super();
        this.context = context;
        this.imageLoader = imageLoader;
        this.preferences = preferences;
    }

    @Override
    public void load(AsyncImageDrawable drawable) {
        String key = drawable.source;
        if (drawable.width > 0) {
            // This flag is shared with the SyncCallback target, and the disposable is stored only
            // if the flag is still false once the enqueue call returns.
            AtomicBoolean isSyncRequestFinished = new AtomicBoolean(false);
            SyncCallback fetcher = new SyncCallback(this, drawable, isSyncRequestFinished, key);
            ImageRequest.Builder rawBuilder = new ImageRequest.Builder(context);
            rawBuilder.data(key);
            ImageRequest rawRequest = rawBuilder.build();

            // A second builder starts from the request built from the source, so
            // the target and the size can be set on top of it.
            ImageRequest.Builder builder = rawRequest.newBuilder(
                rawRequest.getContext());

            builder.target(fetcher);
            // Text is also drawn into a software canvas (screenshot mode), which takes no hardware bitmap.
            coil3.request.ImageRequests_androidKt.allowHardware(builder, false);

            String title = drawable.title;
            // Titles containing "emoji" get a fixed square size of 24 dp, converted to pixels, in
            // place of the width-based size.
            if (title != null && StringsKt.contains(title, "emoji", true)) {
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, context.getResources().getDisplayMetrics());
                builder.size(size, size);
            } else {
                int width = drawable.width;
                Size size;
                // A maximum height of 0 leaves the height undefined: width 600 with a maximum of 0
                // gives 600 by undefined, while a maximum of 800 gives 600 by 800.
                if (preferences.getMaxImageHeight() == 0) {
                    size = SizeKt.Size(width, Dimension.Undefined.INSTANCE);
                } else {
                    int maxHeight = preferences.getMaxImageHeight();
                    size = SizeKt.Size(width, maxHeight);
                }
                builder.size(SizeResolverKt.SizeResolver(size));
            }

            ImageRequest imageRequest = builder.build();
            Disposable disposable = imageLoader.enqueue(imageRequest);
            if (!isSyncRequestFinished.get()) {
                isSyncRequestFinished.set(true);
                pendingLoads.put(drawable, disposable);
            }
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> load(drawable));
        } else {

            ArrayList callbacks = drawable.callbacks;
            // The width is checked again here. If it is positive, the callback is detached and
            // loading starts over through the callback's loader; otherwise invalidateCallback is
            // added to the drawable's callbacks.
            if (drawable.width > 0) {
                callbacks.remove(invalidateCallback);
                invalidateCallback.loader.load(drawable);
            } else {
                callbacks.add(invalidateCallback);
            }
            drawable.invalidateSelf();
        }
    }

    @Override
    public void cancel(AsyncImageDrawable drawable) {
        // A drawable with no stored request is ignored.
        Disposable disposable = pendingLoads.remove(drawable);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void prepare(AsyncImageDrawable drawable) {
    }
}
