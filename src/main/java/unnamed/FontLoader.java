/*
 * Resolves a typeface for a list of font requests synchronously, checking a shared cache before
 * fetching from a font provider and storing only successful results. buildCacheKey builds the key
 * that getFontSync uses for both lookup and store, so callers must pass the same style and request
 * order to hit the cache. Failures come back as TypefaceResult codes instead of exceptions. The
 * codes are -1 for a missing provider package, -2 for a failed fetch, 1 for an empty first file
 * list, -3 for a negative file code or a null typeface, and otherwise the first file's own
 * positive code. The executor, lock and pending-request registry are shared static state that
 * neither method reads.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
   public static final ThreadPoolExecutor executor;

   static {
      // Core size 0 and maximum 1 with an unbounded deque means submitted tasks queue up and run
      // one at a time on a single thread, which exits after 10,000 ms without work.
      ThreadPoolExecutor pool =
         new ThreadPoolExecutor(0, 1, 10_000L, TimeUnit.MILLISECONDS,
            new LinkedBlockingDeque(), new NamedThreadFactory());
      // Lets the single worker thread die when idle.
      pool.allowCoreThreadTimeOut(true);
      executor = pool;
   }

   public static final Object lock = new Object();
   public static final FontRequestRegistry pendingRequests = new FontRequestRegistry(0);
   /**
    * Shared by every getFontSync call and written only after a typeface is built successfully.
    */
   public static final TypefaceCache typefaceCache = new TypefaceCache(16);

   /**
    * Joins each entry's identifier with the style, for example identifiers "a" and "b" with style
    * 1 give "a-1;b-1". An empty list gives an empty key.
    */
   public static String buildCacheKey(int style, List<FontEntry> requests) {
      StringBuilder builder = new StringBuilder();

      for(int index = 0; index < requests.size(); ++index) {
         builder.append(((FontEntry)requests.get(index)).identifier).append("-").append(style);
         // The separator goes only between entries, so the key never ends with ";".
         if (index < requests.size() - 1) {
            builder.append(";");
         }
      }

      return builder.toString();
   }

   /**
    * A cache hit returns at once without contacting the provider. A miss fetches the files,
    * validates the first list, builds the typeface and caches it.
    */
   public static TypefaceResult getFontSync(String cacheKey, Context context, List<FontEntry> requests, int style) {
      TypefaceCache cache = typefaceCache;
      // Closed by the outer finally, so every early return also ends this trace section.
      Trace.beginSection("getFontSync");

      TypefaceResult result;
      try {
         Typeface cached = (Typeface)cache.get(cacheKey);
         if (cached != null) {
            result = new TypefaceResult(cached);
            return result;
         }

         FontProviderResult fetched;
         try {
            fetched = FontProvider.fetchFonts(context, requests);
         } catch (PackageManager.NameNotFoundException e) {
            result = new TypefaceResult(-1);
            return result;
         }

         List<FontFile[]> fonts = fetched.fontFiles;
         int resultCode;
         if (!fetched.failed) {
            // Only the first list is validated, even when fallback lists follow. When the fetch
            // has not failed, the code assumes at least one list exists.
            FontFile[] firstFonts = (FontFile[])fonts.get(0);
            if (firstFonts != null && firstFonts.length != 0) {
               int count = firstFonts.length;
               int position = 0;

               // The first file with a non-zero code decides the result: negative codes collapse
               // to -3 and positive ones pass through. For example, codes [0, 2, -5] stop at 2.
               while(true) {
                  if (position >= count) {
                     resultCode = 0;
                     break;
                  }

                  FontFile font = firstFonts[position];
                  if (font.resultCode != 0) {
                     if (font.resultCode < 0) {
                        resultCode = -3;
                     } else {
                        resultCode = font.resultCode;
                     }
                     break;
                  }

                  ++position;
               }
            } else {
               // A null or zero-length first array yields code 1.
               resultCode = 1;
            }
         } else {
            resultCode = -2;
         }

         if (resultCode != 0) {
            result = new TypefaceResult(resultCode);
            return result;
         }

         Typeface typeface;
         // Fallback lists are used only when there is more than one list and the API level is 29
         // or higher. Otherwise only the first list's files are used.
         if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
            TypefaceCompatImpl impl = TypefaceCompat.impl;
            Trace.beginSection("TypefaceCompat.createFromFontInfoWithFallback");

            try {
               typeface = TypefaceCompat.impl.createFromFontInfoWithFallback(context, fonts, style);
            } finally {
               Trace.endSection();
            }
         } else {
            FontFile[] firstFonts = (FontFile[])fonts.get(0);
            TypefaceCompatImpl impl = TypefaceCompat.impl;
            Trace.beginSection("TypefaceCompat.createFromFontInfo");

            try {
               typeface = TypefaceCompat.impl.createFromFontInfo(context, firstFonts, style);
            } finally {
               Trace.endSection();
            }
         }

         // A null typeface is reported as -3 and not cached, so a later call fetches again.
         if (typeface == null) {
            result = new TypefaceResult(-3);
            return result;
         }

         typefaceCache.put(cacheKey, typeface);
         result = new TypefaceResult(typeface);
      } finally {
         Trace.endSection();
      }

      return result;
   }
}
