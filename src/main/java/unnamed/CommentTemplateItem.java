/*
 * Immutable list item that pairs an entry id with comment template data and a description, with
 * value equality and hashing over all three fields.
 */
package unnamed;

import com.quarerix.summit.templates.db.TemplateData;

public final class CommentTemplateItem implements ListItem {
    public final TemplateData.CommentTemplateData commentTemplateData;
    public final String description;
    public final long entryId;

    public CommentTemplateItem(long entryId, TemplateData.CommentTemplateData commentTemplateData, String description) {
        // getClass throws NullPointerException on null, so both reference arguments are required
        // and the item never holds a null field.
        commentTemplateData.getClass();
        description.getClass();
        this.entryId = entryId;
        this.commentTemplateData = commentTemplateData;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentTemplateItem)) {
            return false;
        }
        CommentTemplateItem commentTemplateItem = (CommentTemplateItem) obj;
        // The cheap id comparison runs first, so the two object comparisons run only when the ids
        // match.
        if (this.entryId != commentTemplateItem.entryId || !Equality.areEqual(this.commentTemplateData, commentTemplateItem.commentTemplateData) || !Equality.areEqual(this.description, commentTemplateItem.description)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        long j = this.entryId;
        // Folds the long id into an int by XOR of its high and low halves, then mixes in each
        // field with a factor of 31. For example, entryId 1 gives ((1*31 + templateHash)*31) +
        // descriptionHash.
        return this.description.hashCode() + ((this.commentTemplateData.hashCode() + (((int) (j ^ (j >>> 32))) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CommentTemplateItem(entryId=");
        sb.append(this.entryId);
        sb.append(", commentTemplateData=");
        sb.append(this.commentTemplateData);
        return HashUtils.appendAndBuild(sb, ", description=", this.description, ")");
    }
}
