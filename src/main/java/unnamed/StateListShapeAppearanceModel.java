/*
 * Chooses a shape appearance by view state, the way a color state list chooses colors. The
 * parallel arrays stateSets and stateShapes hold one entry per selector item, and only the first
 * stateCount entries are used. Four optional StateListSize values override single corners per
 * state. Instances come from a StateListBuilder, either filled by inflate through parseItem or
 * returned by copyBuilder. getShapeForState picks the first matching item and then overlays corner
 * sizes; the default-shape methods do the same with defaultShape and each size's default.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import androidx.annotation.Nullable;

import com.quarerix.summit.fdroid.R;

import java.util.Objects;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateListShapeAppearanceModel implements GradientFactory {
  public final ShapeAppearanceHolder defaultShape;
  public final int[][] stateSets;

  public final ShapeAppearanceHolder[] stateShapes;
  public final int stateCount;

  public final StateListSize topLeftSize;

  public final StateListSize topRightSize;

  public final StateListSize bottomRightSize;

  public final StateListSize bottomLeftSize;

  /**
   * The builder's arrays are stored without copying.
   */
  public StateListShapeAppearanceModel(StateListBuilder builder) {
    this.stateCount = builder.stateCount;
    this.defaultShape = (ShapeAppearanceHolder) builder.defaultShape;
    this.stateSets = (int[][]) builder.stateSets;
    this.stateShapes = (ShapeAppearanceHolder[]) builder.stateShapes;
    this.topLeftSize = (StateListSize) builder.topLeftSize;
    this.topRightSize = (StateListSize) builder.topRightSize;
    this.bottomRightSize = (StateListSize) builder.bottomRightSize;
    this.bottomLeftSize = (StateListSize) builder.bottomLeftSize;
  }

  /** Returns true if the model has varying corner sizes depending on state. */
  @Override
  public final boolean hasVariableCorners() {
    // Example: one state but a topLeftSize with stateCount 2 still returns true, since that corner
    // changes with state.
    if (stateCount > 1) {
      return true;
    }
    if (topLeftSize != null && topLeftSize.stateCount > 1) {
      return true;
    }
    if (topRightSize != null && topRightSize.stateCount > 1) {
      return true;
    }
    if (bottomRightSize != null && bottomRightSize.stateCount > 1) {
      return true;
    }
    return bottomLeftSize != null && bottomLeftSize.stateCount > 1;
  }

  @Override
  public final ShapeAppearanceHolder withCornerSize(float cornerSize) {
    // Both corner methods start from the resolved default shape, so the result no longer depends
    // on state.
    return resolveDefaultShape().withCornerSize(cornerSize);
  }

  @Override
  public final ShapeAppearanceHolder withTransformedCornerSize(CornerSizeOperator cornerSizeUnaryOperator) {
    return resolveDefaultShape().withTransformedCornerSize(cornerSizeUnaryOperator);
  }

  /**
   * Retrieves the resolved shape for the given state.
   *
   * @param stateset The current stateset
   * @return the resolved shape
   */
  @Override
  public final ShapeAppearanceHolder getShapeForState(int[] stateset) {
    // -1 means no match yet. At least one item must match the state set or the wildcard, since the
    // index is used below without a check.
    int shapeIndex = -1;

    // Return the first matching shape state.
    for (int i = 0; i < stateCount; i++) {
      // An item matches when every positive ID in its set is present and every negative ID is
      // absent. Items are tried in order and the first match wins, so broader items must come
      // after narrower ones.
      if (StateSet.stateSetMatches(stateSets[i], stateset)) {
        shapeIndex = i;
        break;
      }
    }

    // It is possible that no matching shapes were found, so return the wildcard state.
    if (shapeIndex < 0) {
      for (int i = 0; i < stateCount; i++) {
        // Fallback: the first item whose set matches the empty wildcard state set.
        if (StateSet.stateSetMatches(stateSets[i], StateSet.WILD_CARD)) {
          shapeIndex = i;
          break;
        }
      }
    }

    ShapeAppearanceHolder[] stateShapes = this.stateShapes;
    StateListSize bottomLeftSize = this.bottomLeftSize;
    StateListSize bottomRightSize = this.bottomRightSize;
    StateListSize topRightSize = this.topRightSize;
    StateListSize topLeftSize = this.topLeftSize;

    // With no corner overrides, the stored shape is returned as is, without building a copy.
    if (topLeftSize == null && topRightSize == null && bottomRightSize == null && bottomLeftSize == null) {
      return stateShapes[shapeIndex];
    }

    // The item's shape is copied into a builder, and each non-null corner size replaces that
    // corner with its value for this state set. Null corners keep the item's own size.
    ShapeAppearanceBuilder sb = stateShapes[shapeIndex].newBuilder();
    if (topLeftSize != null) {
        sb.topLeftCornerSize = topLeftSize.getSize(stateset);
      }
      if (topRightSize != null) {
        sb.topRightCornerSize = topRightSize.getSize(stateset);
      }
      if (bottomRightSize != null) {
        sb.bottomRightCornerSize = bottomRightSize.getSize(stateset);
      }
      if (bottomLeftSize != null) {
        sb.bottomLeftCornerSize = bottomLeftSize.getSize(stateset);
      }
      return sb.build();
  }

  /**
   * Returns the shapes defined for the states, in the order of the {@code <item>} elements of
   * the selector.
   */
  @Override
  public final ShapeAppearanceHolder[] getShapeArray() {
    return stateShapes;
  }

  public final ShapeAppearanceHolder resolveDefaultShape() {
    ShapeAppearanceHolder shapeWithoutCornerSize = defaultShape;

    StateListSize bottomLeftSize = this.bottomLeftSize;
    StateListSize bottomRightSize = this.bottomRightSize;
    StateListSize topRightSize = this.topRightSize;
    StateListSize topLeftSize = this.topLeftSize;

    if (topLeftSize == null && topRightSize == null && bottomRightSize == null && bottomLeftSize == null) {
      return shapeWithoutCornerSize;
    }

    // Same overlay as getShapeForState, but each corner takes its StateListSize's defaultSize
    // instead of a per-state value.
    ShapeAppearanceBuilder sb = shapeWithoutCornerSize.newBuilder();
    if (topLeftSize != null) {
        sb.topLeftCornerSize = topLeftSize.defaultSize;
      }
      if (topRightSize != null) {
        sb.topRightCornerSize = topRightSize.defaultSize;
      }
      if (bottomRightSize != null) {
        sb.bottomRightCornerSize = bottomRightSize.defaultSize;
      }
      if (bottomLeftSize != null) {
        sb.bottomLeftCornerSize = bottomLeftSize.defaultSize;
      }
      return sb.build();
  }

  /** Returns the default shape with the default corner sizes applied. */
  @Override
  public final ShapeAppearanceHolder getDefaultShape() {
    return resolveDefaultShape();
  }

  public final StateListBuilder copyBuilder() {
    StateListBuilder b = new StateListBuilder(1);

    b.stateCount = stateCount;
    b.defaultShape = defaultShape;

    // The new arrays have the same length, but only the first stateCount slots are copied and
    // later slots stay null. Shapes, state arrays and corner sizes are shared, not cloned.
    b.stateSets = new int[stateSets.length][];
    b.stateShapes = new ShapeAppearanceHolder[stateShapes.length];

    System.arraycopy(stateSets, 0, b.stateSets, 0, b.stateCount);
    System.arraycopy(stateShapes, 0, b.stateShapes, 0, b.stateCount);

    b.topLeftSize = topLeftSize;
    b.topRightSize = topRightSize;
    b.bottomRightSize = bottomRightSize;
    b.bottomLeftSize = bottomLeftSize;

    return b;
  }

  public static void parseItem(StateListBuilder b, Context context,
                                XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
          throws IOException, XmlPullParserException {
    // Items are direct children of the selector, one level below the current depth. An end tag
    // above that depth closes the selector and ends the loop, and deeper tags inside an item are
    // skipped.
    final int innerDepth = parser.getDepth() + 1;
    for (;;) {
      int eventType = parser.next();
      if (eventType == XmlPullParser.END_DOCUMENT) {
        break;
      }

      final int depth = parser.getDepth();
      if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
        // No more item tags in here.
        break;
      }

      if (eventType != XmlPullParser.START_TAG || depth > innerDepth
              || !parser.getName().equals("item")) {
        continue;
      }

      TypedArray typedArray;
      // With a theme, attribute references resolve against it; without one, raw resource values
      // are read.
      if (theme == null) {
        typedArray = context.getResources().obtainAttributes(attrs, StyleableArrays.MaterialShape);
      } else {
        typedArray = theme.obtainStyledAttributes(attrs, StyleableArrays.MaterialShape, 0, 0);
      }
      // The first two entries of StyleableArrays.MaterialShape give the style resources the shape
      // is built from. The TypedArray is recycled right after, as Android requires.
      ShapeAppearanceHolder shape = ShapeAppearanceHolder.fromStyleResource(context,
              typedArray.getResourceId(0, 0),
              typedArray.getResourceId(1, 0)).build();
      typedArray.recycle();

      int j = 0;
      // Every attribute except the two shape ones becomes a state ID, negated when its boolean
      // value is false. Example: shapeAppearance plus state_pressed="false" gives a length-2 array
      // holding one entry, -state_pressed, which trimStateSet cuts to length 1.
      int[] states = new int[attrs.getAttributeCount()];
      for (int i = 0; i < states.length; i++) {
        int attrResId = attrs.getAttributeNameResource(i);
        if (!(attrResId == R.attr.shapeAppearance || attrResId == R.attr.shapeAppearanceOverlay)) {
          final boolean value = attrs.getAttributeBooleanValue(i, false);
          if (!value) {
            attrResId = -attrResId;
          }
          states[j++] = attrResId;
        }
      }
      states = StateSet.trimStateSet(states, j);
      // Items are added in document order, which is the order getShapeForState searches.
      b.addState(states, shape);
    }
  }

  /**
   * Creates a new instance from a resource ID pointing to an XML <selector> element.
   *
   * @param context A context.
   * @param ta TypedArray holding the attribute to read.
   * @param index Index of the XML attribute within the TypedArray.
   * @return The corresponding shape appearance state list, or {@code null} if the attribute does
   *     not point to an XML resource.
   */
  @Nullable
  public static StateListShapeAppearanceModel inflate(Context context,
                                                            TypedArray ta, int index) {
    // Only a resource of type xml is parsed; any other reference, or ID 0, returns null.
    int resourceId = ta.getResourceId(index, 0);

    if (resourceId != 0
            && Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
      StateListBuilder b = new StateListBuilder(1);
      b.clear();

      // Try to inflate a state list. If we run into an issue, silently ignore it.
      try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skip to the first start tag, which is the resource's root element.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
          // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
          throw new XmlPullParserException("No start tag found");
        }
        // A root other than selector adds no items.
        if (parser.getName().equals("selector")) {
          parseItem(b, context, parser, attrs, context.getTheme());
        }
      } catch (XmlPullParserException e) {
        // Parse and resource errors discard any items already added; build still runs on the
        // cleared builder.
        b.clear();
      } catch (IOException | Resources.NotFoundException e) {
        b.clear();
      }

      return b.build();
    }

    return null;
  }
}
