/*
 * Resolves one URI into an image fetch result for a coil3-based loader, with the kind fixed at
 * construction choosing how the URI is read. Most branches return a SourceResult that pairs a byte
 * source with a MIME type guessed from a file extension. XML resources instead become a
 * DrawableResult, and vector drawables are rasterized to a bitmap first. A URI that can't be
 * parsed is logged and gives null. All work runs inside one try block whose catch hands any
 * throwable, checked ones included, to rethrow.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.webkit.MimeTypeMap;

import coil3.decode.DataSource;
import coil3.size.Precision;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class UriFetcher implements Producer {
    public final int kind;
    public final UriData uri;
    public final ImageOptions options;

    public UriFetcher(UriData uriData, ImageOptions imageOptions, int i) {
        this.kind = i;
        this.uri = uriData;
        this.options = imageOptions;
    }

    /*
     * kind 0: asset URI, 1: data URI, 2: file URI, 3: jar:file URI, otherwise: android.resource URI.
     */
    @Override
    public final Object produce(Continuation continuation) {
        try {
            int kind = this.kind;
            UriData uri = this.uri;
            ImageOptions options = this.options;
            String mimeType = null;
            Object result = null;
            switch (kind) {
                case 0:
                    {
                        // Drops the first path segment and joins the rest with '/'. For example,
                        // segments [android_asset, img, a.png] give img/a.png.
                        String assetPath = CollectionHelpers.joinToString(
                                CollectionHelpers.drop(1, UriUtils.pathSegments(uri)), "/", null, null, null, 62);
                        // The asset is opened before the MIME lookup, so a missing asset throws
                        // here and leaves produce through rethrow.
                        ByteSource source = StreamSources.fromInputStream(options.context.getAssets().open(assetPath));
                        BufferSource bufferSource = new BufferSource(source);
                        ComponentRegistry componentRegistry = options.componentRegistry;
                        FileKey fileKey = new FileKey(assetPath);
                        SourceFetcher imageSource = new SourceFetcher(bufferSource, componentRegistry, fileKey);
                        // The MIME type is only a guess from the extension. A blank path, or a
                        // name without a dot, leaves it null, and the result still carries the
                        // source.
                        if (!StringExtensions.isBlank(assetPath)) {
                            // Strips the fragment, then the query, then takes the last path
                            // segment and the text after its last dot. For example,
                            // img/a.PNG?v=2#top gives img/a.PNG, then a.PNG, then PNG.
                            String stripped = StringExtensions.substringBefore(
                                    StringExtensions.substringBefore(assetPath, '#'), '?');
                            String extension = StringExtensions.substringAfterLast('.',
                                    StringExtensions.substringAfterLast('/', stripped, stripped), "");
                            if (!StringExtensions.isBlank(extension)) {
                                // Locale.ROOT keeps lowercasing independent of the device locale,
                                // so PNG becomes png on every device.
                                String lowerExtension = extension.toLowerCase(Locale.ROOT);
                                // The app's own table is checked first. The platform MimeTypeMap
                                // is asked only when the table has no entry.
                                mimeType = (String) KnownMimeTypes.byExtension.get(lowerExtension);
                                if (mimeType == null) {
                                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension);
                                }
                            }
                        }
                        DataSource dataSource = DataSource.DISK;
                        return new SourceResult(imageSource, mimeType, dataSource);
                    }
                case 1:
                    {
                        String data = uri.data;
                        // For data:image/png;base64,... the marker starts at index 14 and the
                        // first colon is at 4, so the MIME type is substring(5, 14), which is
                        // image/png.
                        int base64Index = StringExtensions.indexOfString(data, ";base64,", 0, false, 6);
                        if (base64Index != -1) {
                            int colonIndex = StringExtensions.indexOfChar(':', 0, 6, data);
                            if (colonIndex != -1) {
                                String dataMimeType = data.substring(colonIndex + 1, base64Index);
                                Base64Variant base64 = Base64Codec.DEFAULT;
                                // Skips the eight characters of ;base64, so decoding starts at
                                // index 22, the first payload character.
                                base64Index += 8;
                                byte[] bytes = Base64Codec.decode(base64, data, base64Index, 4);
                                // The decoded bytes are held in memory, which is why this branch
                                // reports DataSource.MEMORY.
                                OutputBuffer outputBuffer = new OutputBuffer();
                                outputBuffer.write(bytes, 0, bytes.length);
                                SourceFetcher imageSource = ImageSources.fromBuffer(outputBuffer, options.componentRegistry);
                                DataSource dataSource = DataSource.MEMORY;
                                result = new SourceResult(imageSource, dataMimeType, dataSource);
                            } else {
                                // No colon anywhere in the string: the URI is logged and result
                                // stays null.
                                DevLogger.log(uri, "invalid data uri: ");
                            }
                        } else {
                            // Only base64 data URIs are handled. Anything without the marker is
                            // logged and gives null.
                            DevLogger.log(uri, "invalid data uri: ");
                        }
                        return result;
                    }
                case 2:
                    {
                        String separator = FilePath.SEPARATOR;
                        String filePath = UriUtils.filePath(uri);
                        if (filePath != null) {
                            FilePath path = PathParser.toPath(filePath);
                            FileImageSource imageSource = ImageSources.fromFile(path, options.componentRegistry, null, null, 28);
                            // Unlike the asset branch, only the file name is used here, with no
                            // stripping of query or fragment.
                            String extension = StringExtensions.substringAfterLast('.', path.name(), "");
                            if (!StringExtensions.isBlank(extension)) {
                                String lowerExtension = extension.toLowerCase(Locale.ROOT);
                                mimeType = (String) KnownMimeTypes.byExtension.get(lowerExtension);
                                if (mimeType == null) {
                                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension);
                                }
                            }
                            DataSource dataSource = DataSource.DISK;
                            result = new SourceResult(imageSource, mimeType, dataSource);
                        } else {
                            // With a null file path, StateChecks.fail runs while result is still
                            // null.
                            StateChecks.fail("filePath == null");
                        }
                        return result;
                    }
                case 3:
                    {
                        // A missing path becomes empty. An empty path has no '!', so it is logged
                        // as invalid below.
                        String path = uri.path;
                        if (path == null) {
                            path = "";
                        }
                        // The first '!' separates the archive from the entry. For example,
                        // /x/lib.jar!/img/a.png gives archive /x/lib.jar and entry /img/a.png.
                        int separatorIndex = StringExtensions.indexOfChar('!', 0, 6, path);
                        if (separatorIndex != -1) {
                            String separator = FilePath.SEPARATOR;
                            FilePath jarPath = PathParser.toPath(path.substring(0, separatorIndex));
                            FilePath entryPath = PathParser.toPath(path.substring(separatorIndex + 1, path.length()));
                            ComponentRegistry componentRegistry = options.componentRegistry;
                            // The entry is read through ZipFiles.openZip on the archive, not from
                            // the normal file system.
                            FileImageSource imageSource = ImageSources.fromFile(entryPath,
                                    ZipFiles.openZip(jarPath, componentRegistry, new IndexedLambda(7)), null, null, 28);
                            // The extension comes from the entry name, not the archive name.
                            String extension = StringExtensions.substringAfterLast('.', entryPath.name(), "");
                            if (!StringExtensions.isBlank(extension)) {
                                String lowerExtension = extension.toLowerCase(Locale.ROOT);
                                mimeType = (String) KnownMimeTypes.byExtension.get(lowerExtension);
                                if (mimeType == null) {
                                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension);
                                }
                            }
                            DataSource dataSource = DataSource.DISK;
                            result = new SourceResult(imageSource, mimeType, dataSource);
                        } else {
                            DevLogger.log(uri, "Invalid jar:file URI: ");
                        }
                        return result;
                    }
                default:
                    {
                        // The authority names the package that owns the resource. A blank
                        // authority is treated the same as a missing one.
                        String packageName = uri.authority;
                        if (packageName != null) {
                            if (StringExtensions.isBlank(packageName)) {
                                packageName = null;
                            }
                            if (packageName != null) {
                                // Only a numeric last segment works. For example, .../123 gives ID
                                // 123, while .../drawable/icon gives null and falls through to the
                                // log below.
                                String lastSegment = (String) CollectionHelpers.lastOrNull(UriUtils.pathSegments(uri));
                                if (lastSegment != null) {
                                    Integer parsedId = NumberParsing.toIntOrNull(10, lastSegment);
                                    if (parsedId != null) {
                                        int resId = parsedId;
                                        Context context = options.context;
                                        Resources resources;
                                        // Own-package resources use the context directly. Other
                                        // packages go through PackageManager, which throws
                                        // NameNotFoundException for a package that isn't
                                        // installed, and that exception leaves through rethrow.
                                        if (packageName.equals(context.getPackageName())) {
                                            resources = context.getResources();
                                        } else {
                                            resources = context.getPackageManager().getResourcesForApplication(packageName);
                                        }
                                        TypedValue value = new TypedValue();
                                        // With resolveRefs true, references are followed to the
                                        // final value. For a file-backed resource, value.string
                                        // holds its path inside the package, such as
                                        // res/drawable/icon.xml.
                                        resources.getValue(resId, value, true);
                                        String entryName = value.string.toString();
                                        String resourceMimeType;
                                        // Applies the same extension rules as the asset branch to
                                        // that resource path.
                                        if (!StringExtensions.isBlank(entryName)) {
                                            String stripped = StringExtensions.substringBefore(
                                                    StringExtensions.substringBefore(entryName, '#'), '?');
                                            String extension = StringExtensions.substringAfterLast('.',
                                                    StringExtensions.substringAfterLast('/', stripped, stripped), "");
                                            if (!StringExtensions.isBlank(extension)) {
                                                String lowerExtension = extension.toLowerCase(Locale.ROOT);
                                                resourceMimeType = (String) KnownMimeTypes.byExtension.get(lowerExtension);
                                                if (resourceMimeType == null) {
                                                    resourceMimeType = MimeTypeMap.getSingleton()
                                                            .getMimeTypeFromExtension(lowerExtension);
                                                }
                                            } else {
                                                resourceMimeType = null;
                                            }
                                        } else {
                                            resourceMimeType = null;
                                        }
                                        // XML resources are inflated as drawables instead of being
                                        // decoded as image bytes. Every other type is streamed raw
                                        // below.
                                        if (Checks.areEqual(resourceMimeType, "text/xml")) {
                                            Drawable drawable;
                                            inflate: {
                                                // For the own package, the compat loader does the
                                                // inflation. A null drawable is logged and gives
                                                // null.
                                                if (packageName.equals(context.getPackageName())) {
                                                    drawable = ResourceUtils.getDrawableCompat(context, resId);
                                                    if (drawable == null) {
                                                        DevLogger.logMessage(StringConcat.withInt(resId, "Invalid resource ID: "));
                                                        return result;
                                                    }
                                                } else {
                                                    // Foreign XML is parsed by hand. The loop stops at
                                                    // the first START_TAG (2) or at END_DOCUMENT (1),
                                                    // and only a start tag lets inflation continue.
                                                    XmlPullParser parser = resources.getXml(resId);
                                                    int eventType;
                                                    for (eventType = parser.next(); eventType != 2 && eventType != 1; eventType = parser.next()) {}
                                                    if (eventType != 2) {
                                                        throw new XmlPullParserException("No start tag found.");
                                                    }
                                                    // Older platforms cannot inflate vector drawables from other packages themselves.
                                                    if (Build.VERSION.SDK_INT < 24) {
                                                        // The root tag picks the class. vector and
                                                        // animated-vector are inflated with the foreign
                                                        // resources but this app's theme, and break inflate
                                                        // skips the getDrawable call below.
                                                        String tagName = parser.getName();
                                                        if (Checks.areEqual(tagName, "vector")) {
                                                            AttributeSet attributes = Xml.asAttributeSet(parser);
                                                            Resources.Theme theme = context.getTheme();
                                                            VectorDrawableImpl vectorDrawable = new VectorDrawableImpl();
                                                            vectorDrawable.inflate(resources, parser, attributes, theme);
                                                            drawable = vectorDrawable;
                                                            break inflate;
                                                        }
                                                        if (Checks.areEqual(tagName, "animated-vector")) {
                                                            AttributeSet attributes = Xml.asAttributeSet(parser);
                                                            Resources.Theme theme = context.getTheme();
                                                            AnimatedVectorDrawableImpl animatedDrawable = new AnimatedVectorDrawableImpl(context, 0);
                                                            animatedDrawable.inflate(resources, parser, attributes, theme);
                                                            drawable = animatedDrawable;
                                                            break inflate;
                                                        }
                                                    }
                                                    // Any other root tag, or any SDK from 24 on, is
                                                    // inflated by the foreign Resources with this app's
                                                    // theme.
                                                    Resources.Theme theme = context.getTheme();
                                                    ThreadLocal tempValue = ResourceCompatCache.TEMP_VALUE;
                                                    drawable = resources.getDrawable(resId, theme);
                                                    if (drawable == null) {
                                                        DevLogger.logMessage(StringConcat.withInt(resId, "Invalid resource ID: "));
                                                        return result;
                                                    }
                                                }
                                            }
                                            Bitmap.Config[] validConfigs = BitmapConfigs.VALID_CONFIGS;
                                            boolean isVector;
                                            // Only VectorDrawable and VectorDrawableImpl instances
                                            // are rasterized. Every other drawable is returned as
                                            // inflated.
                                            if (!(drawable instanceof VectorDrawable) && !(drawable instanceof VectorDrawableImpl)) {
                                                isVector = false;
                                            } else {
                                                isVector = true;
                                            }
                                            if (isVector) {
                                                // The bitmap config and maximum size come from the
                                                // request extras, and the target size and scale from
                                                // options. The last flag is true only for INEXACT
                                                // precision.
                                                Bitmap bitmap = DrawableUtils.toBitmap(drawable,
                                                        (Bitmap.Config) ExtrasUtils.getExtra(options, BitmapConfigExtras.KEY),
                                                        options.size, options.scale,
                                                        (BitmapSizeLimit) ExtrasUtils.getExtra(options, MaxBitmapSizeExtras.KEY),
                                                        options.precision == Precision.INEXACT);
                                                // The bitmap is wrapped with the app's own
                                                // Resources, even when the vector came from a
                                                // foreign package.
                                                Resources contextResources = context.getResources();
                                                drawable = new BitmapDrawable(contextResources, bitmap);
                                            }
                                            DrawableImage image = ResourceUtils.asImage(drawable);
                                            DataSource dataSource = DataSource.DISK;
                                            // isVector is passed on, so rasterized vectors are
                                            // flagged differently from drawables that were passed
                                            // through.
                                            return new DrawableResult(image, isVector, dataSource);
                                        }
                                        // Non-XML resources are read as raw bytes. ResourceKey
                                        // pairs the package and the ID for this source.
                                        ByteSource source = StreamSources.fromInputStream(resources.openRawResource(resId, new TypedValue()));
                                        BufferSource bufferSource = new BufferSource(source);
                                        ComponentRegistry componentRegistry = options.componentRegistry;
                                        ResourceKey resourceKey = new ResourceKey(packageName, resId);
                                        SourceFetcher imageSource = new SourceFetcher(bufferSource, componentRegistry, resourceKey);
                                        DataSource dataSource = DataSource.DISK;
                                        // resourceMimeType may be null here, when the resource
                                        // path has no usable extension.
                                        return new SourceResult(imageSource, resourceMimeType, dataSource);
                                    }
                                }
                                // Reached when the last segment is missing or is not a base-10
                                // integer.
                                ErrorLogger.log(uri, "Invalid android.resource URI: ");
                                return result;
                            }
                        }
                        // Reached when the authority is null or blank.
                        ErrorLogger.log(uri, "Invalid android.resource URI: ");
                        return result;
                    }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally. This throw only satisfies the compiler's flow
            // analysis.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check at runtime and the original throwable is thrown
        // as is. This lets produce raise checked exceptions it doesn't declare.
        throw (T) thrown;
    }
}
