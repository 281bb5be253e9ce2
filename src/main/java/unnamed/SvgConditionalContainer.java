/*
 * Abstract SVG element that keeps child nodes in insertion order and stores a current key and
 * several key sets that callers set. Banned keys are never kept: the setter does nothing and the
 * getter always returns null. The other sets stay null until they are set, and each setter keeps
 * the reference it is given.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgConditionalContainer extends SvgGraphicsElement implements SvgChildContainer, CommunitySetStore {

    public List children = new ArrayList<>();

    public HashSet pendingKeys = null;

    public String currentKey = null;

    public HashSet followedKeys = null;

    public HashSet selectedKeys = null;

    @Override
    public void addChild(SvgNode child) throws SVGParseException {
        // Appends without any check, so null and duplicate children are accepted; the declared
        // parse exception is never thrown here.
        this.children.add(child);
    }

    @Override
    public final List getChildren() {
        return this.children;
    }

    @Override
    public final String getCurrentKey() {
        return this.currentKey;
    }

    @Override
    public final void setBannedKeys(HashSet keys) {
    }

    @Override
    public final void setPendingKeys(HashSet keys) {
        this.pendingKeys = keys;
    }

    @Override
    public final void setCurrentKey(String key) {
        this.currentKey = key;
    }

    @Override
    public final void setFollowedKeys(HashSet keys) {
        this.followedKeys = keys;
    }

    @Override
    public final void setSelectedKeys(HashSet keys) {
        this.selectedKeys = keys;
    }

    @Override
    public final Set getBannedKeys() {
        return null;
    }

    @Override
    public final Set getPendingKeys() {
        return this.pendingKeys;
    }

    @Override
    public final Set getFollowedKeys() {
        return this.followedKeys;
    }

    @Override
    public final Set getSelectedKeys() {
        return this.selectedKeys;
    }
}
