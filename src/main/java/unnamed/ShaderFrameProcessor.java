/*
 * Carries two roles behind untyped Object fields whose meaning depends on the constructor. The
 * frame-processing constructor registers an input processor per input type. configureInput then
 * builds a shader-based transformer for one type, wires it to the listener, the renderer and that
 * type's output, and leaves it as the only active wrapper; releaseAll releases every processor.
 * The data-source constructor keeps a provider, a load listener and a handler. requestPlaylist
 * appends HLS query parameters to a URI and starts loading it, and buildRequest copies a load's
 * details into request parameters.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlUtil;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.quarerix.summit.fdroid.R;

import java.util.Objects;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class ShaderFrameProcessor {
    public boolean tonemapEnabled;

    /**
     * Holds the Context in the frame-processing constructor and the DataSourceProvider in the
     * other; each method casts it to the type it needs.
     */
    public final Object context;
    public Object playback;
    public final Object colorInfo;
    /**
     * Set to the FrameListener by the frame-processing constructor; requestPlaylist reads it as a
     * FrameInfo.
     */
    public Object frameListener;
    /**
     * SparseArray from input type to InputProcessor, filled in the frame-processing constructor.
     */
    public Object processors;
    public final Object handler;
    public Object executor;
    public Object renderer;
    /**
     * Set to the EditingSettings by the frame-processing constructor; requestPlaylist reads it as
     * the playlist Uri.
     */
    public Object uri;

    public ShaderFrameProcessor(
            Context context,
            ColorInfo outputColor,
            FrameInput frameInput,
            EditingSettings tonemappingSettings,
            Executor frameListenerExecutor,
            FrameListener frameListener,
            boolean physicalCameraSupported,
            boolean legacyCameraSupported,
            boolean mirrorVideo)
            throws VideoFrameProcessingException {
        this.context = context;
        this.colorInfo = outputColor;
        this.handler = frameInput;
        this.uri = tonemappingSettings;
        this.executor = frameListenerExecutor;
        this.frameListener = frameListener;
        processors = new SparseArray<>();
        // Mirrors legacyCameraSupported. requestPlaylist requires it to be true, and
        // configureInput copies it onto external-input shader programs.
        tonemapEnabled = legacyCameraSupported;
        InputProcessor hdrInputProcessor = new InputProcessor(
                new HdrInputProcessor(
                        frameInput,
                        tonemappingSettings,
                        physicalCameraSupported,
                        legacyCameraSupported));
        // Input types 1 and 4 share the same processor.
        ((SparseArray) processors).put(1, hdrInputProcessor);
        ((SparseArray) processors).put(4, hdrInputProcessor);
        InputProcessor sdrInputProcessor =
                new InputProcessor(
                        new SdrInputProcessor(frameInput, tonemappingSettings, mirrorVideo));
        ((SparseArray) processors).put(2, sdrInputProcessor);
        ((SparseArray) processors)
                .put(3, new InputProcessor(new YuvInputProcessor(frameInput, tonemappingSettings)));
    }

    public void requestPlaylist() {
        // Precondition: tonemapEnabled is true and, further down, the stream tracker has started;
        // otherwise checkState throws before any request is built.
        Checks.checkState(tonemapEnabled);
        Uri data = (Uri) uri;
        data.getClass();
        Uri.Builder uriWithAddedParameters = data.buildUpon();
        FrameInfo frameInfo = (FrameInfo) this.frameListener;
        frameInfo.getClass();
        HlsStreamInfo streamInfo = (HlsStreamInfo) frameInfo.tracker;
        Checks.checkState(streamInfo.started);
        ImmutableMap<String, String> additionalQueryParameters =
                ImmutableMap.of(
                        "_HLS_pathway", streamInfo.pathwayId,
                        "_HLS_throughput", String.valueOf(streamInfo.throughputMeter.getThroughputEstimate()));
        // Copying into a TreeMap appends the parameters in key order, so _HLS_pathway always
        // precedes _HLS_throughput in the URI.
        for (Map.Entry<String, String> entry : new TreeMap<>(additionalQueryParameters).entrySet()) {
            uriWithAddedParameters.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        Map emptyMap = Collections.emptyMap();
        data = uriWithAddedParameters.build();
        data.getClass();


        DataSpec dataSpec = new DataSpec(data, 0L, 1,
                null, emptyMap, 0L, -1L, null, 0);

        // The load uses a new data source from context and is started on playback with colorInfo
        // as its listener, so those fields must hold those types at this point.
        DataSourceProvider provider = (DataSourceProvider) context;
        MediaLoadRequest request = new MediaLoadRequest(provider.createDataSource(),
                dataSpec, 8, new LoadErrorHandler(22));
        PlaybackController playback = (PlaybackController) this.playback;
        playback.getClass();
        playback.startLoading(request, (LoadListener) this.colorInfo, 0);
    }

    public void releaseAll() {
        SparseArray<InputProcessor> inputProcessors = (SparseArray<InputProcessor>) processors;
        for (int i = 0; i < inputProcessors.size(); i++) {
            int inputType = inputProcessors.keyAt(i);
            InputProcessor inputProcessor = inputProcessors.get(inputType);
            // The released flag makes release happen once per processor. This matters because
            // types 1 and 4 point at one shared InputProcessor, which would otherwise be released
            // twice.
            if (!inputProcessor.released) {
                inputProcessor.released = true;
                inputProcessor.output.release();
                GlTransformer editingPipeline = inputProcessor.transformer;
                if (editingPipeline != null) {
                    editingPipeline.release();
                }
            }
        }
    }

    /**
     * Precondition: renderer is set and inputType is registered, or getClass or
     * checkArgumentFormat throws. Any earlier transformer for this type is replaced, so calling
     * again reconfigures the input.
     */
    public void configureInput(
            int inputType, EditorSession editorSession)
            throws VideoFrameProcessingException {
        FrameRenderer frameRenderer = (FrameRenderer) renderer;
        frameRenderer.getClass();
        SparseArray<InputProcessor> inputProcessors = (SparseArray<InputProcessor>) processors;
        Checks.checkArgumentFormat(
                "Input type not registered: %s",
                inputType, MediaUtil.contains(inputProcessors, inputType));
        // Every registered wrapper is deactivated first, so after this call only the newly
        // configured input's wrapper is active.
        for (int i = 0; i < inputProcessors.size(); i++) {
            int registeredInputType = inputProcessors.keyAt(i);
            FrameProcessorWrapper registeredWrapper = inputProcessors.get(registeredInputType).wrapper;
            if (registeredWrapper != null) {
                registeredWrapper.active = false;
            }
        }
        InputProcessor inputProcessor = inputProcessors.get(inputType);

        ColorInfo debugSurfaceInfo = editorSession.format.colorInfo;
        debugSurfaceInfo.getClass();
        int inputColorTransfer = debugSurfaceInfo.colorTransfer;
        ColorInfo outputColorInfo = (ColorInfo) colorInfo;

        int outputColorSpace = outputColorInfo.colorSpace;
        Context context = (Context) this.context;

        GlTransformer frameProcessor;
        if (inputType == 2 || inputType == 3) {
            ImmutableList defaultEffects = GlTransformer.DEFAULT_EFFECTS;
            // Transfer value 2 is accepted only for input type 2; type 3 with that transfer fails
            // the state check.
            Checks.checkState(inputColorTransfer != 2 || inputType == 2);
            boolean isInputTransferHdr = ColorInfo.isTransferHdr(debugSurfaceInfo);
            boolean ultraHdr = inputType == 2 && outputColorSpace == 6;
            // With type 2 and output color space 6, the ultra-HDR ES3 pair is used. Otherwise an
            // HDR input transfer picks the ES3 HDR pair, and other input picks the ES2 SDR pair.
            GlShaderProgram shaderProgram =
                    GlTransformer.createProgram(
                            context,
                            !isInputTransferHdr && !ultraHdr
                                    ? R.raw.vertex_shader_transformation_es2
                                    : R.raw.vertex_shader_transformation_es3,
                            ultraHdr
                                    ? R.raw.fragment_shader_transformation_ultra_hdr_es3
                                    : isInputTransferHdr
                                            ? R.raw.fragment_shader_transformation_hdr_internal_es3
                                            : R.raw.fragment_shader_transformation_sdr_internal_es2);
            // The ultra-HDR shader takes no input-transfer uniform. The other shaders need an HDR
            // transfer or transfer 2 or 3, or checkArgument throws.
            if (!ultraHdr) {
                Checks.checkArgument(isInputTransferHdr || inputColorTransfer == 2 || inputColorTransfer == 3);
                shaderProgram.setIntUniform(inputColorTransfer, "uInputColorTransfer");
            }
            if (isInputTransferHdr) {
                // Tone mapping is switched on (1) for HDR input unless the output color space is
                // 6.
                shaderProgram.setIntUniform(outputColorSpace != 6 ? 1 : 0, "uApplyHdrToSdrToneMapping");
            }
            ImmutableList noEffects = ImmutableList.of();
            // Only type 2 gets a TransformationEffect; type 3 runs the shader with no extra
            // effects.
            frameProcessor =
                    GlTransformer.create(
                            shaderProgram,
                            debugSurfaceInfo,
                            outputColorInfo,
                            inputType == 2 ? ImmutableList.of(new TransformationEffect()) : noEffects);
        } else if (inputType == 1 || inputType == 4) {
            boolean tonemapEnabled = this.tonemapEnabled;
            ImmutableList defaultEffects = GlTransformer.DEFAULT_EFFECTS;
            boolean isInputTransferHdr = ColorInfo.isTransferHdr(debugSurfaceInfo);
            GlShaderProgram shaderProgram =
                    GlTransformer.createProgram(
                            context,
                            isInputTransferHdr
                                    ? R.raw.vertex_shader_transformation_es3
                                    : R.raw.vertex_shader_transformation_es2,
                            isInputTransferHdr
                                    ? R.raw.fragment_shader_transformation_external_yuv_es3
                                    : R.raw.fragment_shader_transformation_sdr_external_es2);

            if (isInputTransferHdr) {
                String extensions;
                // Reading GL_EXTENSIONS needs a current EGL context. Without one, a temporary
                // context on a placeholder surface is created, queried and destroyed, and a GL
                // failure leaves extensions null.
                if (Objects.equals(EGL14.eglGetCurrentContext(), EGL14.EGL_NO_CONTEXT)) {
                    // No current context: create a temporary one to query the extensions.
                    try {
                        EGLDisplay eglDisplay = CollectionUtils.getDefaultEglDisplay();
                        EGLContext context2 =
                                CollectionUtils.createEglContext(
                                        EGL14.EGL_NO_CONTEXT,
                                        eglDisplay,
                                        /* openGlVersion= */ 2,
                                        CollectionUtils.configAttributes);
                        CollectionUtils.focusPlaceholderSurface(context2, eglDisplay);
                        extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
                        CollectionUtils.destroyEglContext(context2, eglDisplay);
                    } catch (GlUtil.GlException e) {
                        extensions = null;
                    }
                } else {
                    extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
                }

                // HDR external input is rejected unless the extension list is known and contains
                // GL_EXT_YUV_target.
                if (extensions == null || !extensions.contains("GL_EXT_YUV_target")) {
                    throw new VideoFrameProcessingException(
                            "The EXT_YUV_target extension is required for HDR editing input.");
                }
                // Color range 1 selects the full-range YUV-to-RGB matrix, and any other value
                // selects the limited-range one.
                shaderProgram.setFloatsUniform(
                        "uYuvToRgbColorTransform",
                        debugSurfaceInfo.colorRange == 1
                                ? GlTransformer.YUV_TO_RGB_FULL_RANGE
                                : GlTransformer.YUV_TO_RGB_LIMITED_RANGE);
                shaderProgram.setIntUniform(inputColorTransfer, "uInputColorTransfer");
                shaderProgram.setIntUniform(outputColorSpace != 6 ? 1 : 0, "uApplyHdrToSdrToneMapping");
            }
            shaderProgram.tonemapEnabled = tonemapEnabled;
            frameProcessor = GlTransformer.create(
                    shaderProgram, debugSurfaceInfo, outputColorInfo, ImmutableList.of());
        } else {
            throw new VideoFrameProcessingException(
                    MiscUtils.concatIntString(inputType,
                            "Unsupported input type "));
        }

        Executor listenerExecutor = (Executor) executor;
        FrameListener frameListener = (FrameListener) this.frameListener;
        frameProcessor.listenerExecutor = listenerExecutor;
        frameProcessor.listener = frameListener;


        FrameProcessorOutput frameProcessorOutput =
                inputProcessor.output;
        // The previous transformer for this input is released before it is replaced, so repeated
        // configuration keeps only one transformer per input.
        GlTransformer previousTransformer = inputProcessor.transformer;
        if (previousTransformer != null) {
            previousTransformer.release();
        }
        inputProcessor.transformer = frameProcessor;
        // Output and transformer are linked in both directions.
        frameProcessorOutput.setTransformer(frameProcessor);
        frameProcessor.setInputListener(frameProcessorOutput);
        FrameProcessorWrapper wrapper = inputProcessor.wrapper =
                new FrameProcessorWrapper(
                        (FrameInput) handler,
                        java.util.Objects.requireNonNull(
                                inputProcessor.transformer),
                        (FrameRenderer) renderer,
                        (EditingSettings) uri);
        GlBaseProcessor logicalCameraOutput = inputProcessor.transformer;
        logicalCameraOutput.getClass();
        // The new wrapper is set as the transformer's output listener, then marked active and
        // registered with the renderer.
        logicalCameraOutput.outputListener = wrapper;
        FrameProcessorWrapper currentWrapper = inputProcessor.wrapper;
        if (currentWrapper != null) {
            currentWrapper.active = true;
        }
        FrameRenderer frameRenderer1 = (FrameRenderer) renderer;
        currentWrapper.getClass();
        frameRenderer1.registerWrapper(currentWrapper);
        FrameProcessorOutput output = inputProcessor.output;
        // playback now refers to this type's output, which requestPlaylist later casts to
        // PlaybackController.
        playback = output;
        // The flag is true only for input type 4, the type that shares its processor with type 1.
        output.registerInput(editorSession, inputType == 4);
    }

    /**
     * Builds request parameters for a load. The task id, DataSpec and start come from the
     * arguments; the URI, response headers and bytes read come from the request's data source;
     * length is stored as the load duration.
     */
    public static RequestParams buildRequest(MediaLoadRequest request, long start, long length) {
        RequestParamsBuilder builder = new RequestParamsBuilder(request.loadTaskId, request.dataSpec, start);
        ExtraInfo extraInfo = request.dataSource;
        builder.uri = extraInfo.lastOpenedUri;
        builder.responseHeaders = extraInfo.lastResponseHeaders;
        builder.loadDurationMs = length;
        builder.bytesLoaded = extraInfo.bytesRead;
        return new RequestParams(builder);
    }

    public ShaderFrameProcessor(DataSourceProvider dataSourceProvider) {
        this.context = dataSourceProvider;
        // colorInfo becomes a LoadListener bound to this instance, which requestPlaylist passes as
        // the load listener.
        this.colorInfo = new LoadListener(28, this);
        Looper looper = MediaUtil.getCurrentOrMainLooper();
        this.handler = new SafeHandler(new Handler(looper, null));
    }
}
