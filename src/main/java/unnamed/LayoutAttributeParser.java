/*
 * Reads layout attributes from XML into public fields. The static attrMap turns each styleable
 * index from TypedArray.getIndex into a case number, and loadFromAttributes visits only the
 * attributes actually set. Fields for absent attributes keep their previous values, and those
 * values also serve as the defaults passed to each getter.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public final class LayoutAttributeParser {
    /**
     * Shared by all instances and filled once in the static block. SparseIntArray.get returns 0
     * for an unmapped index, which reaches the default branch and is ignored.
     */
    public static final SparseIntArray attrMap = new SparseIntArray();
    public int visibilityMode;
    public int paddingValue;
    public int visibility;
    public float ratio;
    public float mWeight;
    public float scale;
    public int preLayout;
    public String textValue;
    public int resourceId;

    // Maps styleable indices to the cases handled in loadFromAttributes.
    static {
        attrMap.append(3, 1);
        attrMap.append(5, 2);
        attrMap.append(9, 3);
        attrMap.append(2, 4);
        attrMap.append(1, 5);
        attrMap.append(0, 6);
        attrMap.append(4, 7);
        attrMap.append(8, 8);
        attrMap.append(7, 9);
        attrMap.append(6, 10);
    }

    public void loadFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.PARSER_ATTRS);
        // getIndexCount counts only the attributes present, so unset attributes never enter the
        // loop.
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            // For example, styleable index 3 maps to case 1 and sets mWeight, while index 6 maps
            // to case 10.
            switch (attrMap.get(attr)) {
                case 1:
                    this.mWeight = a.getFloat(attr, this.mWeight);
                    break;
                case 2:
                    this.visibility = a.getInt(attr, this.visibility);
                    break;
                case 3:
                    TypedValue value = a.peekValue(attr);
                    if (value.type == TypedValue.TYPE_STRING) {
                        a.getString(attr);
                        break;
                    }
                    // A non-string value is used as an index into NamedConstants.NAMES, so an
                    // integer outside its bounds throws ArrayIndexOutOfBoundsException.
                    String s = NamedConstants.NAMES[a.getInteger(attr, 0)];
                    break;
                case 4:
                    a.getInt(attr, 0);
                    break;
                case 5:
                    // AttributeLookup.lookupId reads this attribute and falls back to the current
                    // visibilityMode.
                    this.visibilityMode = AttributeLookup.lookupId(a, attr, this.visibilityMode);
                    break;
                case 6:
                    this.paddingValue = a.getInteger(attr, this.paddingValue);
                    break;
                case 7:
                    this.ratio = a.getFloat(attr, this.ratio);
                    break;
                case 8:
                    this.preLayout = a.getInteger(attr, this.preLayout);
                    break;
                case 9:
                    this.scale = a.getFloat(attr, this.scale);
                    break;
                case 10:
                    TypedValue peek = a.peekValue(attr);
                    // A reference sets resourceId directly. A string is stored in textValue and is
                    // also resolved to resourceId only when '/' appears after its first character:
                    // "a/b" has '/' at index 1 and is resolved, while "/b" and "ab" keep only the
                    // text.
                    if (peek.type == TypedValue.TYPE_REFERENCE) {
                        // getResourceId returns the default -1 when no resource id is found.
                        this.resourceId = a.getResourceId(attr, -1);
                    } else if (peek.type == TypedValue.TYPE_STRING) {
                        this.textValue = a.getString(attr);
                        if (this.textValue.indexOf("/") > 0) {
                            this.resourceId = a.getResourceId(attr, -1);
                        }
                    } else {
                        a.getInteger(attr, this.resourceId);
                    }
                    break;
                default:
                    break;
            }
        }
        // Hands the TypedArray back once every index has been read. It must not be used after
        // this.
        a.recycle();
    }

}
