/*
 * Collects static helpers that build an exception message by appending values to a prefix and then
 * throw it. It also has adapters that expose a CharSequence's chars or code points as a desugared
 * IntStream. The same class serves as a callback, mapper, transformer and bundle listener.
 * Instances differ only by a kind byte, and every kind takes the single default branch, so the
 * shared KIND_ constants behave identically.
 */
package unnamed;

import android.os.Bundle;

import com.caverock.androidsvg.SVGParseException;

import java.util.stream.IntStream;
import java.util.stream.IntStream$VivifiedWrapper;

import java.util.NoSuchElementException;

public final class Checks implements Callback, Mapper, Transformer, BundleListener {
   public static final Checks KIND_17 = new Checks((byte)17);
   public static final Checks KIND_18 = new Checks((byte)18);
   public static final Checks KIND_19 = new Checks((byte)19);
   public static final Checks KIND_20 = new Checks((byte)20);
   public static final Checks KIND_21 = new Checks((byte)21);
   public final byte kind;

   public Checks(byte kind) {
      this.kind = kind;
   }

   public static IntStream codePointStream(CharSequence sequence) {
      // Code points merge surrogate pairs, so a character outside the basic plane gives one value
      // here but two from charStream.
      return IntStream$VivifiedWrapper.convert(sequence.codePoints());
   }

   public static void throwIllegalArgument() {
      throw new IllegalArgumentException();
   }

   public static void throwIllegalStateForInt(int value, String message) {
      // The value follows the message with no separator, so "count=" and 3 give "count=3".
      String text = new StringBuilder(message).append(value).toString();
      throw new IllegalStateException(text.toString());
   }

   public static void throwIllegalState(Object value, String message) {
      throw new IllegalStateException(new StringBuilder(message).append(value).toString());
   }

   public static void throwSvgParse(String message) throws SVGParseException {
      throw new SVGParseException(message);
   }

   public static void throwIllegalStateForThree(String message, Object first, Object second, Object third) {
      // Arguments are joined in order with no separators, so the caller's strings must carry any
      // spacing or punctuation.
      String text = new StringBuilder(message).append(first).append(second).append(third).toString();
      throw new IllegalStateException(text);
   }

   public static void throwIllegalArgumentForFour(String message, Object first, Object second, Object third, Object fourth) {
      String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
      throw new IllegalArgumentException(text.toString());
   }

   public static void throwWrapped(String message, Object value, Throwable cause) {
      // The cause is kept so that its stack trace survives the wrapping.
      throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
   }

   public static IntStream charStream(CharSequence sequence) {
      return IntStream$VivifiedWrapper.convert(sequence.chars());
   }

   public static void throwIllegalStateFor(Object value, String message) {
      String text = new StringBuilder(message).append(value).toString().toString();
      throw new IllegalStateException(text);
   }

   public static void throwNoSuchElement(String message) {
      throw new NoSuchElementException(message);
   }

   public static void throwIllegalArgumentOf(String message, Object first, Object second, Object third, Object fourth) {
      String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
      throw new IllegalArgumentException(text);
   }

   public static void throwIllegalStateQuoted(Object value, String message) {
      // A closing quote follows the value, so the prefix should end with an opening one: "key '"
      // and id give "key 'id'".
      throw new IllegalStateException(new StringBuilder(message).append(value).append('\'').toString().toString());
   }

   public static void throwUnsupported(Object value, String message) {
      throw new UnsupportedOperationException(new StringBuilder(message).append(value).toString());
   }

   public static void throwIllegalArgumentFor(Object value, String message) {
      String text = new StringBuilder(message).append(value).toString();
      throw new IllegalArgumentException(text.toString());
   }

   @Override
   public final void accept(Object object) {
      switch (this.kind) {
         default:
            Record record = (Record)object;
            // Dereferences payload only to throw NullPointerException when it is null, and nothing
            // else is done with the record.
            record.payload.getClass();
            return;
      }
   }

   @Override
   public final Object apply(Object object) {
      switch (this.kind) {
         default:
            // Casts without a check, so an argument that is not a Holder throws
            // ClassCastException.
            return ((Holder)object).content;
      }
   }

   @Override
   public final void onResult(String string, Bundle bundle) {
      switch (this.kind) {
         default:
            // Only rejects a null string with NullPointerException, and the bundle is ignored.
            string.getClass();
      }
   }
}
