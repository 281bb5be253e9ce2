/*
 * Stores hidden, followed and blocked name sets, a pending set, a selected set and one current
 * string key.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public interface CommunitySetStore {
    void setHiddenNames(HashSet hashSet);

    Set getHiddenNames();

    void setFollowedNames(HashSet hashSet);

    Set getFollowedNames();

    void setBlockedNames(HashSet hashSet);

    Set getBlockedNames();

    void setPendingNames(HashSet hashSet);

    Set getSelectedNames();

    void setCurrentKey(String str);

    String getCurrentKey();
}
