/*
 * Value object holding a header's timestamp strings and the author cake-day flag; it exposes the
 * new-user timestamp through NewUserTimestampSource.
 */
package unnamed;

public final class CommentHeaderInfo implements NewUserTimestampSource {
    /**
     * Must not be null: equals and hashCode call methods on it directly, so a null value throws
     * NullPointerException there.
     */
    public final String publishedTsString;
    public final String editedTsString;
    public final boolean isAuthorCakeDay;
    public final String newUserTsString;

    /**
     * Parameter order differs from field order: the new-user string comes third and the flag last.
     */
    public CommentHeaderInfo(
            String publishedTsString,
            String editedTsString,
            String newUserTsString,
            boolean isAuthorCakeDay) {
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
        if (!(other instanceof CommentHeaderInfo)) {
            return false;
        }
        CommentHeaderInfo that = (CommentHeaderInfo) other;
        // publishedTsString is compared with equals directly, while the two other strings go
        // through EqualityUtils.areEqual; hashCode maps a null one of those to 0.
        return publishedTsString.equals(that.publishedTsString)
                && Equality.areEqual(editedTsString, that.editedTsString)
                && isAuthorCakeDay == that.isAuthorCakeDay
                && Equality.areEqual(newUserTsString, that.newUserTsString);
    }

    @Override
    public int hashCode() {
        int result = publishedTsString.hashCode();
        result = 31 * result + (editedTsString == null ? 0 : editedTsString.hashCode());
        // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
        result = 31 * result + (isAuthorCakeDay ? 1231 : 1237);
        result = 31 * result + (newUserTsString == null ? 0 : newUserTsString.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, isAuthorCakeDay before newUserTsString.
        return "CommentHeaderInfo(publishedTsString="
                + publishedTsString
                + ", editedTsString="
                + editedTsString
                + ", isAuthorCakeDay="
                + isAuthorCakeDay
                + ", newUserTsString="
                + newUserTsString
                + ")";
    }
}
