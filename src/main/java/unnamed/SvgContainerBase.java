/*
 * Base for SVG nodes that hold children and conditional-processing attributes. addChild appends to
 * an ordered list and getChildren hands back that same list. The condition string and three
 * condition sets are kept as plain fields that start null. The ignored set is the exception: its
 * setter discards the value and its getter always returns null.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgContainerBase extends SvgNodeBase implements ChildContainer, ConditionalElement {
    public ArrayList children = new ArrayList<>();
    public HashSet conditionSet = null;
    public String conditionString = null;
    public HashSet extraConditionSet = null;
    public HashSet otherConditionSet = null;

    @Override
    public final List getChildren() {
        return this.children;
    }

    // This set is never stored.
    @Override
    public final Set getIgnoredSet() {
        return null;
    }

    @Override
    public final String getConditionString() {
        return this.conditionString;
    }

    @Override
    public final void setConditionSet(HashSet set) {
        this.conditionSet = set;
    }

    /**
     * Not final, unlike the other members, so subclasses can override it and reject a child with
     * SVGParseException; this version accepts every child in insertion order.
     */
    @Override
    public void addChild(SvgChildNode child) throws SVGParseException {
        this.children.add(child);
    }

    @Override
    public final Set getConditionSet() {
        return this.conditionSet;
    }

    @Override
    public final void setOtherConditionSet(HashSet set) {
        this.otherConditionSet = set;
    }

    @Override
    public final void setConditionString(String value) {
        this.conditionString = value;
    }

    @Override
    public final void setExtraConditionSet(HashSet set) {
        this.extraConditionSet = set;
    }

    @Override
    public final void setIgnoredSet(HashSet set) {
    }

    @Override
    public final Set getExtraConditionSet() {
        return this.extraConditionSet;
    }

    @Override
    public final Set getOtherConditionSet() {
        return this.otherConditionSet;
    }
}
