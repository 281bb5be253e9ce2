/*
 * A value type for a post header's time strings and cake-day flag. equals and hashCode use all
 * four fields, so two headers with the same content compare equal. getNewUserTsString exposes the
 * new-user time through NewUserTimestampSource.
 */
package unnamed;

/**
 * What the header of a post row shows beside the community and the author: the post's times and
 * whether today is the author's cake day (like CommentHeaderInfo for comments).
 */
public final class PostHeaderInfo implements NewUserTimestampSource {
    public final String publishedTsString;
    public final String editedTsString;
    public final boolean isAuthorCakeDay;
    public final String newUserTsString;

    /**
     * The parameter order differs from the field order: newUserTsString comes third and the flag
     * comes last.
     */
    public PostHeaderInfo(String publishedTsString, String editedTsString, String newUserTsString, boolean isAuthorCakeDay) {
        this.publishedTsString = publishedTsString;
        this.editedTsString = editedTsString;
        this.isAuthorCakeDay = isAuthorCakeDay;
        this.newUserTsString = newUserTsString;
    }

    @Override
    public String getNewUserTsString() {
        return newUserTsString;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostHeaderInfo)) {
            return false;
        }
        PostHeaderInfo that = (PostHeaderInfo) other;
        // publishedTsString is dereferenced directly, so it must be non-null for equals and
        // hashCode. The other two strings may be null and are compared through Equality.areEqual.
        return publishedTsString.equals(that.publishedTsString)
                && Equality.areEqual(editedTsString, that.editedTsString)
                && isAuthorCakeDay == that.isAuthorCakeDay
                && Equality.areEqual(newUserTsString, that.newUserTsString);
    }

    @Override
    public int hashCode() {
        int result = publishedTsString.hashCode();
        result = 31 * result + (editedTsString == null ? 0 : editedTsString.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Example:
        // published "a" (hash 97), edited null, no cake day and new-user null give 97, then 3007,
        // then 94454, then 2928074.
        result = 31 * result + (isAuthorCakeDay ? 1231 : 1237);
        result = 31 * result + (newUserTsString == null ? 0 : newUserTsString.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PostHeaderInfo(publishedTsString=" + publishedTsString + ", editedTsString=" + editedTsString
                + ", isAuthorCakeDay=" + isAuthorCakeDay + ", newUserTsString=" + newUserTsString + ")";
    }
}
