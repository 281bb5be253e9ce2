/*
 * Wraps one UserTag as a value object whose equality, hash and text form come only from that tag.
 */
package unnamed;

import com.quarerix.summit.lemmy.userTags.UserTag;

public final class UserTagItem {
    public final UserTag userTag;

    public UserTagItem(UserTag userTag) {
        this.userTag = userTag;
    }

    /**
     * Equal when the other object is a UserTagItem whose tag is equal by Equality.areEqual.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserTagItem)) {
            return false;
        }
        UserTagItem other = (UserTagItem) obj;
        if (Equality.areEqual(userTag, other.userTag)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the tag alone, which keeps it consistent with equals.
     */
    public int hashCode() {
        return userTag.hashCode();
    }

    public String toString() {
        return "UserTagItem(userTag=" + userTag + ")";
    }
}
