package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Describes a request to inflate a view.
 */
public final class InflateRequest {
  /**
   * The name of the view to be generated.
   */
  public final String name;

  /**
   * The context the view is being inflated into.
   */
  public final Context context;

  /**
   * Any attributes supplied via XML.
   */
  public final AttributeSet attrs;

  /**
   * The view the new view will be added to.
   */
  public final View parent;

  /**
   * Fallback creator for the view.
   */
  public final ViewFactory fallbackViewCreator;

  public InflateRequest(String name, Context context, AttributeSet attrs, View parent,
      ViewFactory viewFactory) {
    // Only the fallback creator is checked here. hashCode also needs non-null name and context,
    // while attrs and parent may be null.
    viewFactory.getClass();
    this.name = name;
    this.context = context;
    this.attrs = attrs;
    this.parent = parent;
    this.fallbackViewCreator = viewFactory;
  }
  
  /**
   * All five fields take part, matching the fields combined in hashCode.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof InflateRequest)) {
      return false;
    }
    InflateRequest inflateRequest = (InflateRequest) obj;
    if (!Equality.areEqual(name, inflateRequest.name)) {
      return false;
    }
    if (!Equality.areEqual(context, inflateRequest.context)) {
      return false;
    }
    if (!Equality.areEqual(attrs, inflateRequest.attrs)) {
      return false;
    }
    if (!Equality.areEqual(parent, inflateRequest.parent)) {
      return false;
    }
    if (!Equality.areEqual(fallbackViewCreator, inflateRequest.fallbackViewCreator)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Standard 31-multiplier combine in int arithmetic, where overflow wraps. Null attrs or parent
    // contribute 0. E.g. name 1, context 2, both null, creator 3 gives 983106.
    int hashCode = name.hashCode();
    hashCode = (hashCode * 31) + context.hashCode();
    hashCode = (hashCode * 31) + (attrs == null ? 0 : attrs.hashCode());
    hashCode = (hashCode * 31) + (parent == null ? 0 : parent.hashCode());
    hashCode = (hashCode * 31) + fallbackViewCreator.hashCode();
    return hashCode;
  }
  
  @Override
  public String toString() {
    return "InflateRequest(name="
        + name + ", context="
        + context + ", attrs="
        + attrs + ", parent="
        + parent + ", fallbackViewCreator="
        + fallbackViewCreator + ")";
  }
}
