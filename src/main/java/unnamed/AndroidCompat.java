/*
 * Wraps platform calls that only exist on newer Android releases in static helpers, so version
 * checks and newer API use stay in one place. Most methods forward a single call. A few add logic:
 * the cutout lookup reads hidden display state by reflection and returns null when reflection
 * fails. The network helper adds the requested capabilities, strips unrequested defaults and adds
 * transports. The text helper builds a StaticLayout and splits it into per-line text. The class
 * has no fields, so no state is shared between calls.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.PrecomputedText;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarerix.summit.preview.ImageViewerActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

public abstract class AndroidCompat {

   /**
    * Handler.createAsync builds a handler whose posted messages are asynchronous;
    * createAsyncHandler2 and createAsyncHandler3 below do exactly the same.
    */
   public static Handler createAsyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static final void enableCutoutMode(ImageViewerActivity activity) {
      // On API 30 and above, cutout mode 3 is written into the attribute object returned by
      // getAttributes(); below that the window is left untouched.
      if(Build.VERSION.SDK_INT >= 30) {
         WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
         attrs.layoutInDisplayCutoutMode = 3;
      }

   }

   /**
    * Returns the cutout stored in the display's hidden DisplayInfo. It returns null when the
    * stored value is not a DisplayCutout (null included), or when one of the six listed reflective
    * exceptions occurs; those are logged as warnings under ApiLevelSelector.TAG.
    */
   public static final DisplayCutout getDisplayCutoutCompat(Display display) throws ClassNotFoundException,
           IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException,
           InvocationTargetException {
      // Reads the hidden DisplayInfo.displayCutout field through reflection.
      try {
         // A fresh DisplayInfo is made with its no-argument constructor and then filled in place
         // by the display's declared getDisplayInfo method, so the field read afterwards reflects
         // this display; setAccessible is needed because these members are not public.
         Class displayInfoClass = Class.forName("android.view.DisplayInfo");
         Constructor constructor = displayInfoClass.getConstructor(new Class[0]);
         constructor.setAccessible(true);
         Object displayInfo = constructor.newInstance(new Object[0]);
         Method getDisplayInfo = display.getClass().getDeclaredMethod("getDisplayInfo", new Class[]{displayInfo.getClass()});
         getDisplayInfo.setAccessible(true);
         getDisplayInfo.invoke(display, new Object[]{displayInfo});
         Field displayCutout = displayInfo.getClass().getDeclaredField("displayCutout");
         displayCutout.setAccessible(true);
         Object cutout = displayCutout.get(displayInfo);
         return !(cutout instanceof DisplayCutout)?null:(DisplayCutout)cutout;
      } catch (Exception exception) {
         // Any exception type outside the six listed ones is rethrown unchanged to the caller.
         if(!(exception instanceof ClassNotFoundException) && !(exception instanceof NoSuchMethodException) && !(exception instanceof NoSuchFieldException) && !(exception instanceof IllegalAccessException) && !(exception instanceof InvocationTargetException) && !(exception instanceof InstantiationException)) {
            throw exception;
         } else {
            Log.w(ApiLevelSelector.TAG, exception);
            return null;
         }
      }
   }

   public static Typeface createTypeface(Typeface family, int weight, boolean italic) {
      return Typeface.create(family, weight, italic);
   }

   public static Handler createAsyncHandler2(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static Handler createAsyncHandler3(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static Bitmap createBitmapFromPicture(Picture picture) {
      return Bitmap.createBitmap(picture);
   }

   /**
    * Builds the request in three passes: requested capabilities, then removal of unrequested
    * defaults, then transports. A capability the builder rejects with IllegalArgumentException is
    * skipped with a warning instead of aborting the whole build.
    */
   public static NetworkRequestHolder buildNetworkRequest(int[] includeCapabilities, int[] transports) {
      NetworkRequest.Builder builder = new NetworkRequest.Builder();

      for (int c : includeCapabilities) {
         try {
            builder.addCapability(c);
         } catch (IllegalArgumentException e) {
            TaggedLogger logger = TaggedLogger.getInstance();
            String message = "Ignoring adding capability '" + c + "'";
            // The warning is written only when the shared logger's loggingLevel is 5 or lower;
            // otherwise the rejected value is skipped silently.
            if (logger.loggingLevel <= 5) {
               Log.w(NetworkRequestHolder.TAG, message, e);
            }
         }
      }

      // Drops the default capabilities that were not explicitly requested.
      int[] defaultCapabilities = ElapsedClock.defaultCapabilities;

      // Only the first three entries of ElapsedClock.defaultCapabilities are checked, and each is
      // searched for linearly in includeCapabilities; found stays -1 when it is absent. Example:
      // with defaults {a, b, c} and includeCapabilities {b}, a and c are removed and b is kept.
      for (int index = 0; index < 3; ++index) {
         int cx = defaultCapabilities[index];
         int found = -1;
         for (int i = 0; i < includeCapabilities.length; ++i) {
            if (cx == includeCapabilities[i]) {
               found = i;
               break;
            }
         }

         if (found < 0) {
            try {
               builder.removeCapability(cx);
            } catch (IllegalArgumentException e) {
               TaggedLogger logger = TaggedLogger.getInstance();
               String message = "Ignoring removing default capability '" + cx + "'";
               if (logger.loggingLevel <= 5) {
                  Log.w(NetworkRequestHolder.TAG, message, e);
               }
            }
         }
      }

      // Unlike capabilities, transport additions are not wrapped in a try, so any exception from
      // addTransportType reaches the caller.
      for (int transport : transports) {
         builder.addTransportType(transport);
      }

      NetworkRequest networkRequest = builder.build();
      return new NetworkRequestHolder(Objects.requireNonNull(networkRequest));
   }

   public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
      return symbols.getDigitStrings();
   }

   public static Executor getMainExecutor(Context context) {
      return context.getMainExecutor();
   }

   public static void getNetwork(JobParameters parameters) {
      parameters.getNetwork();
   }

   public static String getProcessName() {
      String processName = Application.getProcessName();
      // Calling getClass() on the result makes a null process name fail here with a
      // NullPointerException instead of being returned.
      processName.getClass();
      return processName;
   }

   public static int getResId2(Object icon) {
      return ((Icon)icon).getResId();
   }

   /**
    * The getSafeInset* wrappers, and the *2 copies further down, each read one side's safe inset
    * from a cutout, such as one returned by getDisplayCutoutCompat.
    */
   public static int getSafeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int getSafeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int getSafeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int getSafeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }

   public static int getScaledHoverSlop(ViewConfiguration configuration) {
      return configuration.getScaledHoverSlop();
   }

   public static boolean shouldShowMenuShortcuts(ViewConfiguration configuration) {
      return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
   }

   /**
    * Lays out the whole spannable at textParams.width with a StaticLayout and returns one
    * CharSequence per laid-out line. The getClass() calls on textParams, its paint, its alignment,
    * the builder and the text direction make a null value fail here with a NullPointerException.
    */
   public static ArrayList buildTextLines(SpannableStringBuilder spannableStringBuilder, TextLayoutParams textParams) {
      textParams.getClass();
      int length = spannableStringBuilder.length();
      TextPaint textPaint = textParams.textPaint;
      textPaint.getClass();
      int ellipsizedWidth = textParams.width;
      StaticLayout.Builder obtain = StaticLayout.Builder.obtain(spannableStringBuilder, 0, length, textPaint, ellipsizedWidth);
      Layout.Alignment alignment = textParams.alignment;
      alignment.getClass();
      StaticLayout.Builder builder = obtain.setAlignment(alignment)
              .setLineSpacing(textParams.lineSpacingExtra, textParams.lineSpacingMultiplier)
              .setIncludePad(textParams.includePad).setBreakStrategy(textParams.breakStrategy)
              .setHyphenationFrequency(textParams.hyphenationFrequency);
      builder.getClass();
      // Justification, fallback line spacing and text direction are applied only on API 26, 28 and
      // 29 or higher respectively; the textDirection null check happens only on 29 and above.
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 26) {
         builder.setJustificationMode(textParams.justificationMode);
      }
      if (sdkInt >= 28) {
         builder.setUseLineSpacingFromFallbacks(textParams.useLineSpacingFromFallbacks);
      }
      if (sdkInt >= 29) {
         TextDirectionHeuristic textDirection = textParams.textDirection;
         textDirection.getClass();
         builder.setTextDirection(textDirection);
      }
      StaticLayout staticLayout = builder.build();
      staticLayout.getClass();
      ArrayList list = new ArrayList<>();
      int lineCount = staticLayout.getLineCount();
      // Lines are read in order, so entry i is line i, sliced from the layout's own text between
      // that line's start and end offsets.
      for (int i = 0; i < lineCount; i++) {
         list.add(staticLayout.getText().subSequence(staticLayout.getLineStart(i), staticLayout.getLineEnd(i)));
      }
      return list;
   }

   public static PrecomputedText.Params getTextMetricsParams(CompatTextView textView) {
      return textView.getTextMetricsParams();
   }

   public static boolean hasCapability(NetworkRequest request, int capability) {
      // hasCapability and hasTransport both null-check the request through getClass() before
      // querying it.
      request.getClass();
      return request.hasCapability(capability);
   }
   
   public static boolean hasTransport(NetworkRequest request, int transport) {
      request.getClass();
      return request.hasTransport(transport);
   }

   public static int getSafeInsetBottom2(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int getSafeInsetLeft2(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int getSafeInsetRight2(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int getSafeInsetTop2(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }

   public static void setFirstBaselineToTopHeight(TextView view, int firstBaselineToTopHeight) {
      view.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
   }
}
