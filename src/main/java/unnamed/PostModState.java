/*
 * Immutable value of three moderation flags, with equality, hashing and text based on all three.
 */
package unnamed;

public final class PostModState implements StateContract {
    public final boolean isRemoved;
    public final boolean isFeatured;
    public final boolean isLocked;

    public PostModState(boolean isRemoved, boolean isFeatured, boolean isLocked) {
        this.isRemoved = isRemoved;
        this.isFeatured = isFeatured;
        this.isLocked = isLocked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostModState)) {
            return false;
        }
        PostModState postModState = (PostModState) other;
        if (this.isRemoved != postModState.isRemoved) {
            return false;
        }
        if (this.isFeatured != postModState.isFeatured) {
            return false;
        }
        return this.isLocked == postModState.isLocked;
    }

    @Override
    public final int hashCode() {
        // Combines the flags with the 1231/1237 values that Boolean.hashCode uses, multiplied by
        // 31 at each step. All false gives (1237×31+1237)×31+1237 = 1,228,341.
        return ((((this.isRemoved ? 1231 : 1237) * 31) + (this.isFeatured ? 1231 : 1237)) * 31) + (this.isLocked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Builds the text from the literal pieces and the three flags, ending with a closing
        // parenthesis.
        return FieldKeys.concatWithSuffix(")", CommunityRefUtils.buildMixedBoolean("PostModState(isRemoved=", this.isRemoved, ", isFeatured=", this.isFeatured, ", isLocked="), this.isLocked);
    }
}
