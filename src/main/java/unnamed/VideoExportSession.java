/*
 * Sets up video encoding for an export. The constructor picks the output MIME type and an HDR mode
 * from the input format, the optional encoder request and the encoders available. getSurfaceInfo
 * later creates the encoder, chooses orientation and size, returns the encoder's input surface,
 * caches that result, and reports the final request to sampleConsumer when a request was given.
 * signalEndOfInput ends the input once an encoder exists.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.util.Pair;

import androidx.media3.transformer.ExportException;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import java.util.List;

public final class VideoExportSession {
    public final androidx.media3.common.Format format;
    public final EncoderFactory factory;
    public final List effectList;
    public final EncoderRequest encoderSettings;
    public final String mimeType;
    public final LogSessionId logSessionId;
    public final FallbackListener sampleConsumer;
    public final ImmutableList supportedRotations;
    public final int encoderMode;
    public volatile boolean aborted;
    public SurfaceInfo cachedResult;
    public volatile int rotation;
    public volatile VideoEncoder encoderWrapper;

    public VideoExportSession(EncoderFactory factory, androidx.media3.common.Format format, ImmutableList supportedRotations, ImmutableList effectList, EncoderRequest encoderSettings, FallbackListener sampleConsumer, LogSessionId logSessionId) {
        ColorInfo colorInfo = format.H;
        int mode = 0;
        Checks.checkArgument(colorInfo != null);
        this.factory = factory;
        this.format = format;
        this.supportedRotations = supportedRotations;
        this.effectList = effectList;
        this.encoderSettings = encoderSettings;
        this.sampleConsumer = sampleConsumer;
        this.logSessionId = logSessionId;
        String inputMimeType = format.p;
        Objects.requireNonNull(inputMimeType);
        String outputMimeType = "video/hevc";
        String requestedMimeType;
        // A MIME type in the encoder request wins; otherwise an image input is encoded as
        // video/hevc, and any other input keeps its own type.
        if (encoderSettings != null && (requestedMimeType = encoderSettings.videoMimeType) != null) {
            inputMimeType = requestedMimeType;
        } else if (MimeTypeUtils.isImage(inputMimeType)) {
            inputMimeType = "video/hevc";
        }
        if (encoderSettings != null) {
            mode = encoderSettings.hdrMode;
        }
        // Without an encoder for the HDR input, HEVC is tried before falling back to mode 2.
        if (mode == 0 && ColorInfo.isTransferHdr(colorInfo) && EncoderSupport.findEncoders(inputMimeType, colorInfo).isEmpty()) {
            // For example, HDR input with no encoder for its type but an HEVC one keeps mode 0
            // with output video/hevc; with neither, the mode becomes 2 and the output keeps the
            // chosen type.
            if (EncoderSupport.findEncoders("video/hevc", colorInfo).isEmpty()) {
                mode = 2;
                outputMimeType = inputMimeType;
            }
        } else {
            outputMimeType = inputMimeType;
        }
        Pair createUnsafe = Pair.create(outputMimeType, mode);
        this.mimeType = (String) createUnsafe.first;
        this.encoderMode = (Integer) createUnsafe.second;
    }

    public final SurfaceInfo getSurfaceInfo(int width, int height) throws ExportException {
        if (aborted) {
            return null;
        }
        SurfaceInfo cachedResult = this.cachedResult;
        // Later calls return the first result whatever width and height they pass.
        if (cachedResult != null) {
            return cachedResult;
        }
        // Portrait sizes are turned landscape with rotation 90, so 720 by 1280 becomes 1280 by
        // 720.
        if (width < height) {
            rotation = 90;
            int swap = height;
            height = width;
            width = swap;
        }
        // When format.C lies on the same axis as the current rotation it is used instead, so
        // format.C of 270 with rotation 90 gives 270.
        if (format.C % 180 == rotation % 180) {
            rotation = format.C;
        }
        boolean contains = this.supportedRotations.contains(rotation);
        int rotated = 0;
        // An unsupported rotation first tries its opposite, then falls back to the first supported
        // value with the sizes swapped back; rotation 90 with supported 0 and 180 gives 0 and 720
        // by 1280.
        if (!contains) {
            int flipped = (rotation + 180) % 360;
            if (this.supportedRotations.contains(flipped)) {
                rotation = flipped;
            } else {
                rotation = (Integer) this.supportedRotations.get(0);
                int swap = height;
                height = width;
                width = swap;
            }
        }
        FormatBuilder builder = new FormatBuilder();
        builder.width = width;
        builder.height = height;
        // The requested format carries no rotation, because the chosen rotation is returned
        // separately in the SurfaceInfo.
        builder.rotationDegrees = 0;
        builder.setFrameRate(format.B);
        builder.sampleMimeType = MimeTypeUtils.normalize(mimeType);
        androidx.media3.common.Format inputFormat = format;
        ColorInfo colorInfo;
        // HDR input with a non-zero mode is requested as SDR_DEFAULT, SDR_ALTERNATE is also mapped
        // to SDR_DEFAULT, and any other color info passes through.
        if (ColorInfo.isTransferHdr(inputFormat.H) && this.encoderMode != 0) {
            colorInfo = ColorInfo.SDR_DEFAULT;
        } else if (ColorInfo.SDR_ALTERNATE.equals(inputFormat.H)) {
            colorInfo = ColorInfo.SDR_DEFAULT;
        } else {
            colorInfo = inputFormat.H;
        }
        builder.colorInfo = colorInfo;
        androidx.media3.common.Format requestedFormat = new androidx.media3.common.Format(builder);
        EncoderFactory factory = this.factory;
        FormatBuilder supportedBuilder = requestedFormat.a();
        supportedBuilder.sampleMimeType = MimeTypeUtils.normalize(MimeSelector.selectMimeType(requestedFormat, effectList));
        encoderWrapper = factory.createVideoEncoder(new androidx.media3.common.Format(supportedBuilder), this.logSessionId);
        androidx.media3.common.Format encoderFormat = encoderWrapper.configurationFormat;
        EncoderRequest encoderSettings = this.encoderSettings;
        if (encoderSettings != null) {
            FallbackListener sampleConsumer = this.sampleConsumer;
            if (rotation != 0) {
                rotated = 1;
            }
            int encoderMode = this.encoderMode;
            EncoderRequestBuilder requestBuilder = encoderSettings.buildUpon();
            if (encoderSettings.hdrMode != encoderMode) {
                requestBuilder.hdrMode = encoderMode;
            }
            if (!Objects.equals(requestedFormat.p, encoderFormat.p)) {
                requestBuilder.setVideoMimeType(encoderFormat.p);
            }
            // With a rotation the w fields are compared and outputHeight takes the encoder's w,
            // because width and height were swapped earlier; without one the x fields are
            // compared.
            if (rotated != 0) {
                int requestedWidth = requestedFormat.w;
                int encoderWidth = encoderFormat.w;
                if (requestedWidth != encoderWidth) {
                    requestBuilder.outputHeight = encoderWidth;
                }
            } else {
                int requestedHeight = requestedFormat.x;
                int encoderHeight = encoderFormat.x;
                if (requestedHeight != encoderHeight) {
                    requestBuilder.outputHeight = encoderHeight;
                }
            }
            sampleConsumer.onRequestFinalized(requestBuilder.build());
        }
        this.cachedResult = new SurfaceInfo(java.util.Objects.requireNonNull(encoderWrapper.inputSurface), encoderFormat.w, encoderFormat.x, rotation, true);
        // aborted is volatile and read again after the encoder is built; if it became true in the
        // meantime, the encoder is released but the cached info is still returned.
        if (aborted) {
            encoderWrapper.release();
        }
        return this.cachedResult;
    }

    public final void signalEndOfInput() throws ExportException {
        if (this.encoderWrapper != null) {
            VideoEncoder encoder = this.encoderWrapper;
            // An encoder that is not yet ready gets a single 100 ms wait, not a loop; an interrupt
            // during it is restored on the thread, and the steps below still run.
            if (!encoder.ready.get()) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            GlHelpers.destroy(encoder.eglContext, encoder.eglDisplay);
            try {
                encoder.codec.signalEndOfInputStream();
            } catch (RuntimeException e) {
                // A runtime failure from the codec goes to Equality.handleException and is then
                // rethrown as the encoder's ExportException.
                Equality.handleException(e);
                throw encoder.createExportException(e);
            }
        }
    }
}
