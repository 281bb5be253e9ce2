/*
 * Decodes an AVIF image source into a Bitmap with the AvifDecoder library. decode copies the whole
 * stream into a direct ByteBuffer and reads the image bounds, with BitmapFactory above API level
 * 32 and with AvifDecoder.getInfo otherwise. It reads the EXIF orientation when mimeChecker
 * accepts the MIME type, then derives the bitmap config, sample size and scale from the request
 * options. The byte copy, the bounds read and the EXIF read each use their own peek() view of one
 * wrapped source. An error that the underlying source records is rethrown after the bounds read
 * and after the EXIF read.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.os.Build
import coil3.size.Precision
import java.util.Objects
import java.io.ByteArrayOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import org.aomedia.avif.android.AvifDecoder

class AvifFallbackDecoder(
    val source: ImageSource,
    val options: ImageOptions,
) : Decoder {
    val mimeChecker: MimeTypeChecker = MimeTypeChecker.DEFAULT

    companion object {
        // Read buffer shared between decodes.
        @JvmField
        val sharedBuffer = AtomicReference<ByteArray?>()

        @JvmField
        val maxSize: ImageSize = CommonUtils.createSize(1920, 1920)
    }

    override suspend fun fetch(): DecodeResult? =
        runInterruptible(EmptyCoroutineContext) { decode() }

    private fun decode(): DecodeResult? {
        val recordingSource = RecordingSource(source.imageSource.openSource(), 0)

        BufferedSourceImpl(recordingSource).use { sourceWrapper ->
        val inputStream = SourceInputStream(sourceWrapper.peek(), 1)
        val outputStream = ByteArrayOutputStream(16 * 1024)

        var buffer = sharedBuffer.getAndSet(null)
        if (buffer == null) {
            buffer = ByteArray(16 * 1024)
        }
        // Copies in chunks no larger than the buffer until read returns a negative count, so a 40
        // KB image can take three reads of 16, 16 and 8 KB.
        while (true) {
            val c = inputStream.read(buffer)
            if (c < 0) {
                break
            }
            outputStream.write(buffer, 0, c)
        }
        sharedBuffer.set(buffer)

        val bytes = outputStream.toByteArray()
        // The position is reset to 0 after put, so remaining() equals bytes.size, the length given
        // to both getInfo and decode.
        val byteBuffer = (ByteBuffer.allocateDirect(bytes.size)
            .put(bytes) as Buffer)
            .position(0) as ByteBuffer

        val boundsBitmapOptions =
            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
        // From API level 33 BitmapFactory parses the header and fills outWidth, outHeight,
        // outMimeType and outConfig. The else branch sets only the width and height, so
        // outMimeType and outConfig stay null there.
        if (Build.VERSION.SDK_INT > 32) {
            BitmapFactory.decodeStream(
                SourceInputStream(sourceWrapper.peek(), 1),
                null,
                boundsBitmapOptions,
            )
            // A read failure in the source is raised here instead of leaving the bounds at zero.
            recordingSource.lastError?.let {
                throw it
            }
        } else {
            val info = AvifDecoder.Info()
            if (AvifDecoder.getInfo(byteBuffer, byteBuffer.remaining(), info)) {
                boundsBitmapOptions.outWidth = info.width
                boundsBitmapOptions.outHeight = info.height
            } else {
                Errors.illegalState("Requested to decode byte buffer which cannot be handled by AvifDecoder")
                return null
            }
        }
        val initialSize: DecodeFlags
        boundsBitmapOptions.inJustDecodeBounds = false
        val mode = BuildConstants.mode
        if (mimeChecker.supports(boundsBitmapOptions.outMimeType)) {
            val exifEnabled = ExifReader.enabled
            val exifReader =
                ExifReader(
                    ExifInputStream(SourceInputStream(sourceWrapper.peek(), 1), 0),
                )
            val orientation = exifReader.orientation()
            // EXIF orientations 2, 4, 5 and 7 are mirrored.
            val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
            initialSize = DecodeFlags(
                isFlipped,
                exifReader.rotationDegrees()
            )
        } else {
            initialSize = DecodeFlags.NONE
        }

        recordingSource.lastError?.let {
            throw it
        }

        boundsBitmapOptions.inMutable = false

        if (Build.VERSION.SDK_INT >= 26 && RequestKeys.colorSpace(options) != null) {
            boundsBitmapOptions.inPreferredColorSpace =
                OptionUtils.getExtra(options, RequestKeys.COLOR_SPACE) as ColorSpace?
        }
        boundsBitmapOptions.inPremultiplied =
            OptionUtils.getExtra(options, RequestKeys.PREMULTIPLIED) as Boolean

        // The config is chosen in three ordered steps, and a later step overrides an earlier one.
        // A flipped or rotated image with no config or a hardware config gets ARGB_8888, ARGB_8888
        // becomes RGB_565 for JPEG when allowed, and an RGBA_F16 source keeps F16 unless HARDWARE
        // was requested. Example: a JPEG rotated 90 degrees, with no config and RGB565 allowed,
        // goes to ARGB_8888 and then to RGB_565.
        var config = OptionUtils.getExtra(options, RequestKeys.BITMAP_CONFIG) as Bitmap.Config?
        if ((initialSize.isFlipped || initialSize.rotationDegrees > 0) &&
            (config == null || ConfigUtils.isHardware(config))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        if (RequestKeys.allowRgb565(options) &&
            config == Bitmap.Config.ARGB_8888 &&
            Checks.areEqual(boundsBitmapOptions.outMimeType, "image/jpeg")
        ) {
            config = Bitmap.Config.RGB_565
        }
        if (Build.VERSION.SDK_INT >= 26 &&
            boundsBitmapOptions.outConfig == Bitmap.Config.RGBA_F16 &&
            config != Bitmap.Config.HARDWARE
        ) {
            config = Bitmap.Config.RGBA_F16
        }

        boundsBitmapOptions.inPreferredConfig = config

        var scale: Double
        if (boundsBitmapOptions.outWidth > 0 && boundsBitmapOptions.outHeight > 0) {
            val srcWidth =
                if (ImageUtils.isRotated(initialSize)) boundsBitmapOptions.outHeight else boundsBitmapOptions.outWidth
            val srcHeight =
                if (ImageUtils.isRotated(initialSize)) boundsBitmapOptions.outWidth else boundsBitmapOptions.outHeight

            val size = options.size
            val scale2 = options.scale
            val maxBitmapSize =
                OptionUtils.getExtra(options, ImageTransformations.defaultMaxSize) as ImageSize
            val multipliedSize = Sizes.computeDstSize(srcWidth, srcHeight, size, scale2, maxBitmapSize)
            // computeDstSize packs the width in the high 32 bits and the height in the low 32, so
            // a packed 800 by 600 unpacks to dstWidth 800 and dstHeight 600.
            val dstWidth = (multipliedSize shr 32).toInt()
            val dstHeight = (multipliedSize and 0xFFFFFFFF).toInt()

            boundsBitmapOptions.inSampleSize =
                Sizes.calculateInSampleSize(srcWidth, srcHeight, dstWidth, dstHeight, scale2)
            scale =
                Sizes.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, options.scale, maxSize)
            if (options.precision == Precision.INEXACT && scale > 1.0) {
                // If precision is inexact, never upscale the image.
                scale = 1.0
            }
        } else {
            // Default to the smallest available sample size if we don't know the dimensions.
            boundsBitmapOptions.inSampleSize = 1
            boundsBitmapOptions.inScaled = false
            scale = 1.0
        }

        // The output size is the oriented bounds times scale, truncated. Bounds of 1000 by 500 on
        // a rotated image become 500 by 1000, and a scale of 0.5 gives 250 by 500.
        var outWidth =
            if (ImageUtils.isRotated(initialSize)) boundsBitmapOptions.outHeight else boundsBitmapOptions.outWidth
        var outHeight =
            if (ImageUtils.isRotated(initialSize)) boundsBitmapOptions.outWidth else boundsBitmapOptions.outHeight
        outWidth = (outWidth * scale).toInt()
        outHeight = (outHeight * scale).toInt()

        val targetSize = options.size
        Objects.toString(targetSize)

        val bitmap =
            Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val result =
            run {
                AvifDecoder.decode(byteBuffer, byteBuffer.remaining(), bitmap)
                DecodeResult(BitmapImage(bitmap), true)
            }
        return result
        }
    }
}
