/*
 * Maps MIME types to file extensions through a fixed table and guesses a file's MIME type from its
 * leading bytes. detectFileMimeType opens the file, wraps it in a BufferedInputStream and hands it
 * to sniffMimeType. That method marks the stream, reads sixteen bytes, resets, and returns the
 * type of the first byte pattern that matches, or null. Neither method reads the table.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.collections.builders.MapBuilder;

public abstract class MimeTypes {

    // Maps a MIME type to a file extension; a later entry for the same type replaces an earlier one.
    public static final java.util.Map<String, String> mimeExtensions;

    static {
        MapBuilder mapBuilder = new MapBuilder<>();
        mapBuilder.put("application/octet-stream", "bin");
        mapBuilder.put("application/gzip", "gz");
        mapBuilder.put("application/json", "json");
        mapBuilder.put("application/pdf", "pdf");
        mapBuilder.put("application/yaml", "yaml");
        // Under the replacement rule, a type listed more than once keeps only its last extension:
        // image/avif ends as avifs, image/tiff as tiff, video/mpeg as mpg.
        mapBuilder.put("image/avif", "avif");
        mapBuilder.put("image/avif", "avifs");
        mapBuilder.put("image/bmp", "bmp");
        mapBuilder.put("image/cgm", "cgm");
        mapBuilder.put("image/g3fax", "g3");
        mapBuilder.put("image/gif", "gif");
        mapBuilder.put("image/heic", "heif");
        mapBuilder.put("image/heic", "heic");
        mapBuilder.put("image/ief", "ief");
        mapBuilder.put("image/jpeg", "jpeg");
        mapBuilder.put("image/png", "png");
        mapBuilder.put("image/prs.btif", "btif");
        mapBuilder.put("image/svg+xml", "svg");
        mapBuilder.put("image/tiff", "tif");
        mapBuilder.put("image/tiff", "tiff");
        mapBuilder.put("image/vnd.adobe.photoshop", "psd");
        mapBuilder.put("image/vnd.djvu", "djv");
        mapBuilder.put("image/vnd.djvu", "djvu");
        mapBuilder.put("image/vnd.dwg", "dwg");
        mapBuilder.put("image/vnd.dxf", "dxf");
        mapBuilder.put("image/vnd.fastbidsheet", "fbs");
        mapBuilder.put("image/vnd.fpx", "fpx");
        mapBuilder.put("image/vnd.fst", "fst");
        mapBuilder.put("image/vnd.fujixerox.edmics-mmr", "mmr");
        mapBuilder.put("image/vnd.fujixerox.edmics-rlc", "rlc");
        mapBuilder.put("image/vnd.ms-modi", "mdi");
        mapBuilder.put("image/vnd.net-fpx", "npx");
        mapBuilder.put("image/vnd.wap.wbmp", "wbmp");
        mapBuilder.put("image/vnd.xiff", "xif");
        mapBuilder.put("image/webp", "webp");
        mapBuilder.put("image/x-adobe-dng", "dng");
        mapBuilder.put("image/x-canon-cr2", "cr2");
        mapBuilder.put("image/x-canon-crw", "crw");
        mapBuilder.put("image/x-cmu-raster", "ras");
        mapBuilder.put("image/x-cmx", "cmx");
        mapBuilder.put("image/x-epson-erf", "erf");
        mapBuilder.put("image/x-freehand", "fh");
        mapBuilder.put("image/x-freehand", "fh4");
        mapBuilder.put("image/x-freehand", "fh5");
        mapBuilder.put("image/x-freehand", "fh7");
        mapBuilder.put("image/x-freehand", "fhc");
        mapBuilder.put("image/x-fuji-raf", "raf");
        mapBuilder.put("image/x-icns", "icns");
        mapBuilder.put("image/x-icon", "ico");
        mapBuilder.put("image/x-kodak-dcr", "dcr");
        mapBuilder.put("image/x-kodak-k25", "k25");
        mapBuilder.put("image/x-kodak-kdc", "kdc");
        mapBuilder.put("image/x-minolta-mrw", "mrw");
        mapBuilder.put("image/x-nikon-nef", "nef");
        mapBuilder.put("image/x-olympus-orf", "orf");
        mapBuilder.put("image/x-panasonic-raw", "raw");
        mapBuilder.put("image/x-panasonic-raw", "rw2");
        mapBuilder.put("image/x-panasonic-raw", "rwl");
        mapBuilder.put("image/x-pcx", "pcx");
        mapBuilder.put("image/x-pentax-pef", "pef");
        mapBuilder.put("image/x-pentax-pef", "ptx");
        mapBuilder.put("image/x-pict", "pct");
        mapBuilder.put("image/x-pict", "pic");
        mapBuilder.put("image/x-portable-anymap", "pnm");
        mapBuilder.put("image/x-portable-bitmap", "pbm");
        mapBuilder.put("image/x-portable-graymap", "pgm");
        mapBuilder.put("image/x-portable-pixmap", "ppm");
        mapBuilder.put("image/x-rgb", "rgb");
        mapBuilder.put("image/x-sigma-x3f", "x3f");
        mapBuilder.put("image/x-sony-arw", "arw");
        mapBuilder.put("image/x-sony-sr2", "sr2");
        mapBuilder.put("image/x-sony-srf", "srf");
        mapBuilder.put("image/x-xbitmap", "xbm");
        mapBuilder.put("image/x-xpixmap", "xpm");
        mapBuilder.put("image/x-xwindowdump", "xwd");
        mapBuilder.put("text/css", "css");
        mapBuilder.put("text/csv", "csv");
        mapBuilder.put("text/html", "htm");
        mapBuilder.put("text/html", "html");
        mapBuilder.put("text/calendar", "ics");
        mapBuilder.put("text/javascript", "js");
        mapBuilder.put("text/javascript", "mjs");
        mapBuilder.put("text/markdown", "md");
        mapBuilder.put("text/plain", "txt");
        mapBuilder.put("text/xml", "xml");
        mapBuilder.put("video/3gpp", "3gp");
        mapBuilder.put("video/3gpp2", "3g2");
        mapBuilder.put("video/h261", "h261");
        mapBuilder.put("video/h263", "h263");
        mapBuilder.put("video/h264", "h264");
        mapBuilder.put("video/jpeg", "jpgv");
        mapBuilder.put("video/jpm", "jpgm");
        mapBuilder.put("video/jpm", "jpm");
        mapBuilder.put("video/mj2", "mj2");
        mapBuilder.put("video/mj2", "mjp2");
        mapBuilder.put("video/mp2t", "ts");
        mapBuilder.put("video/mp4", "mp4");
        mapBuilder.put("video/mp4", "mp4v");
        mapBuilder.put("video/mp4", "mpg4");
        mapBuilder.put("video/mpeg", "m1v");
        mapBuilder.put("video/mpeg", "m2v");
        mapBuilder.put("video/mpeg", "mpa");
        mapBuilder.put("video/mpeg", "mpe");
        mapBuilder.put("video/mpeg", "mpeg");
        mapBuilder.put("video/mpeg", "mpg");
        mapBuilder.put("video/ogg", "ogv");
        mapBuilder.put("video/quicktime", "mov");
        mapBuilder.put("video/quicktime", "qt");
        mapBuilder.put("video/vnd.fvt", "fvt");
        mapBuilder.put("video/vnd.mpegurl", "m4u");
        mapBuilder.put("video/vnd.mpegurl", "mxu");
        mapBuilder.put("video/vnd.ms-playready.media.pyv", "pyv");
        mapBuilder.put("video/vnd.vivo", "viv");
        mapBuilder.put("video/webm", "webm");
        mapBuilder.put("video/x-f4v", "f4v");
        mapBuilder.put("video/x-fli", "fli");
        mapBuilder.put("video/x-flv", "flv");
        mapBuilder.put("video/x-m4v", "m4v");
        mapBuilder.put("video/x-matroska", "mkv");
        mapBuilder.put("video/x-ms-asf", "asf");
        mapBuilder.put("video/x-ms-asf", "asx");
        mapBuilder.put("video/x-ms-wm", "wm");
        mapBuilder.put("video/x-ms-wmv", "wmv");
        mapBuilder.put("video/x-ms-wmx", "wmx");
        mapBuilder.put("video/x-ms-wvx", "wvx");
        mapBuilder.put("video/x-msvideo", "avi");
        mapBuilder.put("video/x-sgi-movie", "movie");
        // Of the types sniffMimeType can return, only image/webp, image/gif, image/png,
        // image/jpeg, image/tiff, image/avif and text/html are keys in this map.
        mimeExtensions = mapBuilder.build();
    }

    /**
     * Returns null for a null file, for content that no pattern matches, and when sniffing throws
     * an Exception. Errors from sniffing, failures while closing and a missing file are rethrown
     * unchanged through sneakyThrow after closeFinally has closed the streams opened so far, so
     * checked IOExceptions escape without being declared.
     */
    public static final String detectFileMimeType(File file) {
        try {
            String mimeType = null;
            if (file != null) {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                    try {
                        mimeType = MimeTypes.sniffMimeType(bufferedInputStream);
                    } catch (Exception exception) {
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(bufferedInputStream, throwable);
                        }
                    }
                    bufferedInputStream.close();
                } catch (Throwable throwable) {
                    try {
                        throw throwable;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(fileInputStream, throwable);
                    }
                }
                fileInputStream.close();
                return mimeType;
            }
            return null;
        } catch (Throwable throwable) {
            throw MimeTypes.sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as it is; the
        // RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    // Guesses the MIME type from the first 16 bytes; the stream position is restored afterwards.
    public static final String sniffMimeType(BufferedInputStream bufferedInputStream) throws IOException {
        if (!bufferedInputStream.markSupported()) {
            return null;
        }
        // The mark limit matches the sixteen reads that follow, so reset is still allowed
        // afterwards and the caller gets the stream back at its starting position.
        bufferedInputStream.mark(16);
        // read returns -1 past the end of the stream, and -1 never equals a tested byte value, so
        // a stream shorter than a pattern cannot match it. Example: a two-byte stream has read3 =
        // -1 and fails the three-byte image/jpeg test.
        int read = bufferedInputStream.read();
        int read2 = bufferedInputStream.read();
        int read3 = bufferedInputStream.read();
        int read4 = bufferedInputStream.read();
        int read5 = bufferedInputStream.read();
        int read6 = bufferedInputStream.read();
        int read7 = bufferedInputStream.read();
        int read8 = bufferedInputStream.read();
        int read9 = bufferedInputStream.read();
        int read10 = bufferedInputStream.read();
        int read11 = bufferedInputStream.read();
        int read12 = bufferedInputStream.read();
        int read13 = bufferedInputStream.read();
        int read14 = bufferedInputStream.read();
        int read15 = bufferedInputStream.read();
        int read16 = bufferedInputStream.read();
        bufferedInputStream.reset();
        // Tests run top to bottom and the first match wins, so the order decides between patterns
        // that share a prefix.
        if (read == 202 && read2 == 254 && read3 == 186 && read4 == 190) {
            return "application/java-vm";
        }
        // Two bytes suffice for this type, the fewest any test in the method needs.
        if (read == 172 && read2 == 237) {
            return "application/x-java-serialized-object";
        }
        // Checks bytes one to four and nine to twelve and ignores five to eight. Its first four
        // bytes are the whole audio/x-wav pattern, so this test must stay ahead of that one or
        // such files would be reported as audio/x-wav.
        if (read == 82 && read2 == 73 && read3 == 70 && read4 == 70 && read9 == 87 && read10 == 69 && read11 == 66 && read12 == 80) {
            return "image/webp";
        }
        // A first byte of 60 that passes neither inner test falls through, but no later test
        // starts with 60, so such input ends as null.
        if (read == 60) {
            if (read2 == 33 || (read2 == 104 && ((read3 == 116 && read4 == 109 && read5 == 108) || (read3 == 101 && read4 == 97 && read5 == 100))) || ((read2 == 98 && read3 == 111 && read4 == 100 && read5 == 121) || ((read2 == 72 && ((read3 == 84 && read4 == 77 && read5 == 76) || (read3 == 69 && read4 == 65 && read5 == 68))) || (read2 == 66 && read3 == 79 && read4 == 68 && read5 == 89)))) {
                return "text/html";
            }
            // Only a sixth byte of 32 is accepted, so any other value there cannot reach
            // application/xml for this first byte.
            if (read2 == 63 && read3 == 120 && read4 == 109 && read5 == 108 && read6 == 32) {
                return "application/xml";
            }
        }
        // Four alternative patterns, from six to sixteen bytes long, all give application/xml. The
        // alternative starting 255, 254 needs 60 as the third byte, while the separate
        // application/xml test below with the same two leading bytes needs 0 there, so the two
        // never overlap.
        if ((read == 239 && read2 == 187 && read3 == 191 && read4 == 60 && read5 == 63 && read6 == 120) || ((read == 254 && read2 == 255 && read3 == 0 && read4 == 60 && read5 == 0 && read6 == 63 && read7 == 0 && read8 == 120) || ((read == 255 && read2 == 254 && read3 == 60 && read4 == 0 && read5 == 63 && read6 == 0 && read7 == 120 && read8 == 0) || (read == 0 && read2 == 0 && read3 == 254 && read4 == 255 && read5 == 0 && read6 == 0 && read7 == 0 && read8 == 60 && read9 == 0 && read10 == 0 && read11 == 0 && read12 == 63 && read13 == 0 && read14 == 0 && read15 == 0 && read16 == 120)))) {
            return "application/xml";
        }
        if (read == 255 && read2 == 254 && read3 == 0 && read4 == 0 && read5 == 60 && read6 == 0 && read7 == 0 && read8 == 0 && read9 == 63 && read10 == 0 && read11 == 0 && read12 == 0 && read13 == 120 && read14 == 0 && read15 == 0 && read16 == 0) {
            return "application/xml";
        }
        if (read == 71 && read2 == 73 && read3 == 70 && read4 == 56) {
            return "image/gif";
        }
        if (read == 35 && read2 == 100 && read3 == 101 && read4 == 102) {
            return "image/x-bitmap";
        }
        if (read == 33 && read2 == 32 && read3 == 88 && read4 == 80 && read5 == 77 && read6 == 50) {
            return "image/x-pixmap";
        }
        if (read == 137 && read2 == 80 && read3 == 78 && read4 == 71 && read5 == 13 && read6 == 10 && read7 == 26 && read8 == 10) {
            return "image/png";
        }
        // Only three bytes are checked, so the fourth may hold anything.
        if (read == 255 && read2 == 216 && read3 == 255) {
            return "image/jpeg";
        }
        // Either of two different four-byte patterns returns image/tiff.
        if ((read == 73 && read2 == 73 && read3 == 42 && read4 == 0) || (read == 77 && read2 == 77 && read3 == 0 && read4 == 42)) {
            return "image/tiff";
        }
        if (read == 46 && read2 == 115 && read3 == 110 && read4 == 100) {
            return "audio/basic";
        }
        // A second, different four-byte pattern also returns audio/basic.
        if (read == 100 && read2 == 110 && read3 == 115 && read4 == 46) {
            return "audio/basic";
        }
        // The fourth byte is not tested, so any value there passes as long as the other eleven
        // checked positions match.
        if (read == 0 && read2 == 0 && read3 == 0 && read5 == 102 && read6 == 116 && read7 == 121 && read8 == 112 && read9 == 97 && read10 == 118 && read11 == 105 && read12 == 102) {
            return "image/avif";
        }
        // Only four bytes are tested, so input that shares them but failed the image/webp test
        // lands here.
        if (read == 82 && read2 == 73 && read3 == 70 && read4 == 70) {
            return "audio/x-wav";
        }
        return null;
    }
}
