/*
 * Maps each CommunityRef variant to a storage key, a localized display name, a display name with
 * the instance part colored faint, and a short name. Each of these checks the same seven variants
 * in the same order, with an instance suffix "@instance" where the variant carries one. The
 * remaining static helpers append values to StringBuilders in a fixed order, release or close
 * handles by runtime type, and combine hash codes. They also read a cached content length and
 * build a MultiCommunityAdapter from singleton-scoped providers.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.account.info.AccountInfoManager;
import com.quarerix.summit.api.dto.lemmy.Person;
import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityAdapter;

import java.util.Objects;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

public abstract class CommunityRefUtils {

  /**
   * Appends the four values in parameter order; a null Boolean is written as "null" by
   * StringBuilder.
   */
  public static void appendBooleans(StringBuilder builder, Boolean first, String second, Boolean third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  public static void appendBooleanAndStrings(StringBuilder builder, Boolean first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  public static void appendIntegers(StringBuilder builder, Integer first, String second, Integer third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  public static void appendStringsAndInt(StringBuilder builder, String first, String second, int third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  /**
   * Same pattern as the helpers above, with a Boolean third value.
   */
  public static void appendStringsAndBoolean(StringBuilder builder, String first, String second, Boolean third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  public static void appendStrings(StringBuilder builder, String first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  public static boolean isNotNull(Object o) {
    return o != null;
  }

  public static String toKey(CommunityRef ref) {
    Objects.checkIndex(0, 8);
    if (ref instanceof CommunityRef.Local) {
      String instance = ((CommunityRef.Local) ref).instance;
      if (instance != null) {
        return "local@".concat(instance);
      }
      return "local";
    }
    if (ref instanceof CommunityRef.All) {
      String instance = ((CommunityRef.All) ref).instance;
      if (instance != null) {
        return "all@".concat(instance);
      }
      return "all";
    }
    if (ref instanceof CommunityRef.CommunityRefByName) {
      // By-name refs use their full name with no prefix, so their keys share a space with the
      // prefixed keys of the other variants.
      return ((CommunityRef.CommunityRefByName) ref).getFullName();
    }
    if (ref instanceof CommunityRef.Subscribed) {
      String instance = ((CommunityRef.Subscribed) ref).instance;
      if (instance != null) {
        return "subscribed@".concat(instance);
      }
      return "subscribed";
    }
    if (ref instanceof CommunityRef.MultiCommunity) {
      // A multi-community key always carries the "multicommunity@" prefix, even though it has no
      // instance.
      return concat("multicommunity@", ((CommunityRef.MultiCommunity) ref).name);
    }
    if (ref instanceof CommunityRef.ModeratedCommunities) {
      String instance = ((CommunityRef.ModeratedCommunities) ref).instance;
      if (instance != null) {
        return "mc@".concat(instance);
      }
      return "mc";
    }
    if (ref instanceof CommunityRef.AllSubscribed) {
      return "allSubscribed";
    }
    // Reached only when ref matches none of the variants, including a null ref; after Errors
    // reports it, null is returned.
    WhenErrors.noBranchMatched();
    return null;
  }

  /**
   * Follows the same variant order as toKey but uses localized labels. A multi-community shows its
   * bare name rather than a prefixed key.
   */
  public static String getDisplayName(CommunityRef ref, Context context) {
    Objects.checkIndex(0, 8);
    if (ref != null) {
      if (ref instanceof CommunityRef.Local) {
        CommunityRef.Local local = (CommunityRef.Local) ref;
        if (local.instance != null) {
          return CommonUtils.concat(context.getString(R.string.local), "@", local.instance);
        }
        return context.getString(R.string.local);
      }
      if (ref instanceof CommunityRef.All) {
        CommunityRef.All all = (CommunityRef.All) ref;
        if (all.instance != null) {
          return CommonUtils.concat(context.getString(R.string.all), "@", all.instance);
        }
        return context.getString(R.string.all);
      }
      if (ref instanceof CommunityRef.CommunityRefByName) {
        return ((CommunityRef.CommunityRefByName) ref).getFullName();
      }
      if (ref instanceof CommunityRef.Subscribed) {
        CommunityRef.Subscribed subscribed = (CommunityRef.Subscribed) ref;
        if (subscribed.instance != null) {
          return CommonUtils.concat(context.getString(R.string.subscribed), "@", subscribed.instance);
        }
        return context.getString(R.string.subscribed);
      }
      if (ref instanceof CommunityRef.MultiCommunity) {
        return ((CommunityRef.MultiCommunity) ref).name;
      }
      if (ref instanceof CommunityRef.ModeratedCommunities) {
        CommunityRef.ModeratedCommunities communities = (CommunityRef.ModeratedCommunities) ref;
        if (communities.instance != null) {
          return CommonUtils.concat(context.getString(R.string.moderated_communities), "@", communities.instance);
        }
        return context.getString(R.string.moderated_communities);
      }
      if (ref instanceof CommunityRef.AllSubscribed) {
        return context.getString(R.string.all_subscribed);
      }
    }
    // A null ref skips every branch and ends here.
    WhenErrors.noBranchMatched();
    return null;
  }

  public static SpannableStringBuilder getStyledName(CommunityRef ref, Context context) {
    Objects.checkIndex(0, 8);
    String instance;
    String text;
    if (ref instanceof CommunityRef.Local) {
      instance = ((CommunityRef.Local) ref).instance;
      if (instance == null) {
        text = context.getString(R.string.local);
      } else {
        text = CommonUtils.concat(context.getString(R.string.local), "@", instance);
      }
    } else if (ref instanceof CommunityRef.All) {
      instance = ((CommunityRef.All) ref).instance;
      if (instance == null) {
        text = context.getString(R.string.all);
      } else {
        text = CommonUtils.concat(context.getString(R.string.all), "@", instance);
      }
    } else if (ref instanceof CommunityRef.CommunityRefByName) {
      text = ((CommunityRef.CommunityRefByName) ref).getFullName();
    } else if (ref instanceof CommunityRef.Subscribed) {
      instance = ((CommunityRef.Subscribed) ref).instance;
      if (instance == null) {
        text = context.getString(R.string.subscribed);
      } else {
        text = CommonUtils.concat(context.getString(R.string.subscribed), "@", instance);
      }
    } else if (ref instanceof CommunityRef.MultiCommunity) {
      text = ((CommunityRef.MultiCommunity) ref).name;
    } else if (ref instanceof CommunityRef.ModeratedCommunities) {
      instance = ((CommunityRef.ModeratedCommunities) ref).instance;
      if (instance == null) {
        text = context.getString(R.string.moderated_communities);
      } else {
        text = CommonUtils.concat(context.getString(R.string.moderated_communities), "@", instance);
      }
    } else if (ref instanceof CommunityRef.AllSubscribed) {
      text = context.getString(R.string.all_subscribed);
    } else {
      WhenErrors.noBranchMatched();
      return null;
    }
    // The text matches what getDisplayName returns for the same ref; styling is then added on top.
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(text);
    int atIndex = StringSearch.indexOf('@', 0, 6, text);
    int length = builder.length();
    // Fades the instance part that follows the '@'.
    if (atIndex >= 0) {
      builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.colorTextFaint)), atIndex, length, 33);
    }
    return builder;
  }

  /**
   * Drops any instance suffix; by-name refs return their plain name field rather than the full
   * name used by the other mappings.
   */
  public static String getShortName(CommunityRef ref, Context context) {
    Objects.checkIndex(0, 8);
    if (ref instanceof CommunityRef.Local) {
      return context.getString(R.string.local);
    }
    if (ref instanceof CommunityRef.All) {
      return context.getString(R.string.all);
    }
    if (ref instanceof CommunityRef.CommunityRefByName) {
      return ((CommunityRef.CommunityRefByName) ref).name;
    }
    if (ref instanceof CommunityRef.Subscribed) {
      return context.getString(R.string.subscribed);
    }
    if (ref instanceof CommunityRef.MultiCommunity) {
      return ((CommunityRef.MultiCommunity) ref).name;
    }
    if (ref instanceof CommunityRef.ModeratedCommunities) {
      return context.getString(R.string.moderated_communities);
    }
    if (ref instanceof CommunityRef.AllSubscribed) {
      return context.getString(R.string.all_subscribed);
    }
    WhenErrors.noBranchMatched();
    return null;
  }

  public static MultiCommunityAdapter createMultiCommunityAdapter(ActivityComponent component, Context context,
      boolean flag, boolean secondFlag, ValueHandler valueHandler, ActionHandler actionHandler, int defaults) {
    // Bits 0x8 and 0x10 of defaults select the default callbacks instead of the passed ones.
    ValueCallback valueCallback = (defaults & 8) != 0 ? new ValueCallbackLambda(23) : valueHandler;
    ActionCallback actionCallback = (defaults & 0x10) != 0 ? new ActionCallbackLambda(18) : actionHandler;
    // The avatar helper, account manager and account info manager are fetched from the singleton's
    // providers each time an adapter is built.
    SingletonComponent singleton = component.parent.singletonComponent;
    return new MultiCommunityAdapter(context, flag, secondFlag, valueCallback, actionCallback,
        (AvatarHelper) singleton.avatarHelperProvider.get(),
        (AccountManager) singleton.accountManagerProvider.get(),
        (AccountInfoManager) singleton.accountInfoManagerProvider.get());
  }

  /**
   * Reads the bytes stored under "exo_len" as one big-endian long, which needs at least 8 bytes;
   * an absent entry gives -1.
   */
  public static long getContentLength(CacheMetadata metadata) {
    byte[] bytes = (byte[]) metadata.values.get("exo_len");
    if (bytes != null) {
      return ByteBuffer.wrap(bytes).getLong();
    }
    return -1L;
  }

  /**
   * For example, value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
   */
  public static float scaleAndOffset(float value, float origin, float scale, float offset) {
    return (value - origin) * scale + offset;
  }

  /**
   * One step of a running hash, (hash + previous) * multiplier, with int overflow wrapping. A null
   * person throws NullPointerException.
   */
  public static int hashWithPerson(Person person, int previous, int multiplier) {
    return (person.hashCode() + previous) * multiplier;
  }

  public static int hashWithPersonV4(com.quarerix.summit.api.dto.lemmy.v4.models.Person person, int previous, int multiplier) {
    return (person.hashCode() + previous) * multiplier;
  }

  /**
   * Same step as hashWithPerson, applied to a string's hash.
   */
  public static int hashWithString(String value, int previous, int multiplier) {
    return (value.hashCode() + previous) * multiplier;
  }

  public static LazyProvider cachedProvider(SingletonComponent component, int id) {
    // Wraps a provider for the given id in Providers.cached, returned as a LazyProvider.
    return Providers.cached(new IndexedProvider(component, id));
  }

  /**
   * Returns the builder's entire content, not just the formatted type name that was appended.
   */
  public static String appendTypeName(TypeFormatter formatter, Class type, StringBuilder builder) {
    builder.append(formatter.format(type));
    return builder.toString();
  }

  public static String concat(String first, String second) {
    return new StringBuilder(first).append(second).toString();
  }

  /**
   * The boolean goes between prefix and suffix: ("a", "b", true) gives "atrueb".
   */
  public static String concatWithBoolean(String prefix, String suffix, boolean value) {
    return new StringBuilder(prefix).append(value).append(suffix).toString();
  }

  /**
   * Like finishWithChar, returns the whole builder text after appending.
   */
  public static String finishWithInt(StringBuilder builder, int value, String suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  public static String finishWithChar(StringBuilder builder, String text, char suffix) {
    builder.append(text);
    builder.append(suffix);
    return builder.toString();
  }

  /**
   * Returns the builder itself so callers can keep appending; ("x=", 1, ",y=", 2, "") gives
   * "x=1,y=2".
   */
  public static StringBuilder buildWithInts(String first, int second, String third, int fourth, String fifth) {
    return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
  }

  public static StringBuilder buildWithBooleans(String first, boolean second, String third, boolean fourth, String fifth) {
    return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
  }

  /**
   * Any throwable raised here, including one from close, leaves through sneakyThrow unchanged, so
   * callers need not declare checked exceptions.
   */
  public static void closeResource(ResourceHandle resource) {
    try {
      if (resource instanceof AutoCloseable) {
        resource.close();
        return;
      }
      if ((Object) resource instanceof ExecutorService) {
        throw null;
      }
      Errors.fail();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Tests the types in this order and releases the handle the way the first matching type
   * requires. A null cursor matches none of them and ends at Errors.fail.
   */
  public static void closeCursor(Cursor cursor) throws Exception {
    if (cursor instanceof AutoCloseable) {
      cursor.close();
      return;
    }
    if (cursor instanceof ExecutorService) {
      ExecutorUtils.shutdown((ExecutorService) cursor);
      return;
    }
    if (cursor instanceof TypedArray) {
      ((TypedArray) cursor).recycle();
      return;
    }
    if (cursor instanceof MediaMetadataRetriever) {
      ((MediaMetadataRetriever) cursor).release();
      return;
    }
    if ((Object) cursor instanceof MediaDrm) {
      ((MediaDrm) (Object) cursor).release();
      return;
    }
    if (cursor instanceof DrmManagerClient) {
      ((DrmManagerClient) cursor).release();
      return;
    }
    if (cursor instanceof ContentProviderClient) {
      ((ContentProviderClient) cursor).release();
      return;
    }
    Errors.fail();
  }

  public static void writeIntPair(Parcel parcel, int value, Integer other) {
    parcel.writeInt(value);
    // other is auto-unboxed, so a null Integer throws NullPointerException before anything is
    // written.
    parcel.writeInt(other);
  }

  /**
   * Returns quietly for null; any other value is passed to Errors.classCast.
   */
  public static void reportIfNotNull(Object o) {
    if (o == null) {
      return;
    }
    Errors.classCast();
  }

  public static void appendBooleanFirst(String first, String second, String third, StringBuilder builder, boolean value) {
    // The boolean is appended before the three strings, unlike the parameter order.
    builder.append(value);
    builder.append(first);
    builder.append(second);
    builder.append(third);
  }

  /**
   * Appends the four values in parameter order.
   */
  public static void appendInts(StringBuilder builder, int first, String second, int third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  public static void appendIntAndStrings(StringBuilder builder, int first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  /**
   * Appends the four values in parameter order, with a boolean third value.
   */
  public static void appendIntAndBoolean(StringBuilder builder, int first, String second, boolean third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates with its own type.
    // The RuntimeException return type lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
