/*
 * Loads the images behind inline drawables through a Coil image loader, sizing each request from
 * the drawable and from user preferences. startLoading builds and submits a request at once when
 * the drawable already has a positive canvas width. Otherwise it arranges, on the main thread, for
 * the shared EmojiDrawableCallback to deal with the drawable. Submitted requests are kept in
 * pendingRequests keyed by drawable, and cancelLoading removes one from that map and refreshes it,
 * so the two methods work through that shared map.
 */
package unnamed;

import coil3.request.ImageRequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quarerix.summit.preferences.AppPreferences;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EmojiImageLoader extends Drawable2 {
    public final Context context;
    public final ImageLoaderConfig imageLoader;
    public final coil3.ImageLoader engine;
    public final AppPreferences settings;
    /**
     * Maps each drawable to the handle of its submitted request; entries are added in startLoading
     * and removed in cancelLoading.
     */
    public final HashMap pendingRequests;
    public final Handler mainHandler;
    public final EmojiDrawableCallback callback;

    public EmojiImageLoader(ImageLoaderConfig imageLoader, Context context, coil3.ImageLoader engine, AppPreferences settings) {
        super(10);
        this.context = context;
        this.imageLoader = imageLoader;
        this.engine = engine;
        this.settings = settings;
        pendingRequests = new HashMap<>(2);
        mainHandler = new Handler(Looper.getMainLooper());
        // One callback instance is shared by every drawable this loader handles.
        callback = new EmojiDrawableCallback(this);
    }

    @Override
    public final void startLoading(EmojiDrawable drawable) {
        String url = drawable.destination;
        // Only a drawable whose canvas width is already positive gets a request now; any other
        // drawable goes to the callback path below.
        if (drawable.canvasWidth > 0) {
            // The same flag object goes to the listener, and the request is stored below only
            // while the flag is still false.
            AtomicBoolean taken = new AtomicBoolean(false);
            EmojiRequestListener listener = new EmojiRequestListener(this, drawable, taken, url);
            LoadRequestBuilder baseBuilder = new LoadRequestBuilder(imageLoader.context);
            // A base request gets the shared defaults and the URL first, and a second builder
            // copies that request to add the listener and size.
            RequestDefaults.apply(baseBuilder);
            baseBuilder.data = url;
            ImageRequest req = baseBuilder.build();
            Context requestContext = req.context;
            LoadRequestBuilder builder = new LoadRequestBuilder(req, requestContext);
            builder.listener = listener;
            String altText = drawable.altText;
            if (altText != null && StringHelpers.contains(altText, "emoji", true)) {
                char[] chars = DensityUtils.chars;
                // Alt text containing "emoji" gets a fixed square of 24 density-independent units,
                // converted to pixels.
                ResolvedSize size = Sizes.of((int) DensityUtils.toPx(24.0F), (int) DensityUtils.toPx(24.0F));
                builder.sizeResolver = new FixedSizeResolver(size);
            } else {
                // Other images take the drawable's canvas width, checked before it becomes a pixel
                // dimension.
                int width = drawable.canvasWidth;
                PixelDimension.validate(width);
                PixelDimension widthDimension = new PixelDimension(width);
                AppPreferences prefs = settings;
                PreferenceDelegate heightDelegate = prefs.inlineImageHeight;
                PreferenceProperty[] properties = AppPreferences.properties;
                Descriptor height;
                // A height of 0 leaves the image height unconstrained
                if (heightDelegate.getValue(prefs, properties[161]).intValue() == 0) {
                    height = UndefinedDimension.INSTANCE;
                } else {
                    int heightValue = prefs.inlineImageHeight.getValue(prefs, properties[161]);
                    PixelDimension.validate(heightValue);
                    height = new PixelDimension(heightValue);
                }
                ResolvedSize size = new ResolvedSize(widthDimension, height);
                builder.sizeResolver = new FixedSizeResolver(size);
            }
            ImageRequest emojiRequest = builder.build();
            // The handle returned here is what cancelLoading later takes back and refreshes.
            ViewStateHolder request = engine.a(emojiRequest);
            // Only track the request if the listener has not already finished it
            if (!taken.get()) {
                taken.set(true);
                pendingRequests.put(drawable, request);
            }
            return;
        }
        // Off the main thread, the work is posted to the main-thread handler and this call returns
        // without touching the drawable.
        if (!CoreUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            DispatchRunnable4 task = new DispatchRunnable4(13, drawable, this);
            mainHandler.post(task);
            return;
        }
        EmojiDrawableCallback drawableCallback = callback;
        // The width is read again here, so a drawable measured since the first check goes straight
        // to the callback, and any other drawable keeps the callback in its list.
        if (drawable.canvasWidth > 0) {
            drawableCallback.onDrawableReady(drawable);
        } else {
            drawable.callbacks.add(drawableCallback);
        }
        drawable.invalidateSelf();
    }

    @Override
    public final void reset(EmojiDrawable drawable) {}

    @Override
    public final void cancelLoading(EmojiDrawable drawable) {
        // Removing the entry stops tracking the request; a drawable with no stored request, never
        // submitted or already cancelled, leads to no further action.
        ViewStateHolder request = (ViewStateHolder) pendingRequests.remove(drawable);
        if (request != null) {
            request.refresh();
        }
    }
}
