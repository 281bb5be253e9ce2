/*
 * Immutable list entry for a post template. It holds an entry id, the template data and a
 * description, and its equality, hashing and string form all use these three fields.
 */
package unnamed;

import com.quarerix.summit.templates.db.TemplateData;

public final class PostTemplateItem implements TemplateListItem
{

    public final long entryId;

    public final String description;
    public final TemplateData.PostTemplateData postTemplateData;

    public PostTemplateItem(long entryId, TemplateData.PostTemplateData postTemplateData, String description) {
        super();
        this.entryId = entryId;
        this.postTemplateData = postTemplateData;
        this.description = description;
    }


    @Override
    public final boolean equals(Object other) {
        boolean same = true;
        if(this == other) {
            return same;
        } else if(!(other instanceof PostTemplateItem)) {
            return false;
        } else {
            PostTemplateItem item = (PostTemplateItem)other;
            long entryId = this.entryId;
            long otherEntryId = item.entryId;
            // The primitive id is compared first, before the object fields.
            if(entryId != otherEntryId) {
                return false;
            } else {
                TemplateData.PostTemplateData data = this.postTemplateData;
                TemplateData.PostTemplateData otherData = item.postTemplateData;
                // The template data is compared before the description; the first mismatch returns
                // false.
                boolean equal = Equality.areEqual(data, otherData);
                if(!equal) {
                    return false;
                } else {
                    String description = this.description;
                    String otherDescription = item.description;
                    equal = Equality.areEqual(description, otherDescription);
                    if(!equal) {
                        return false;
                    } else {
                        return same;
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the long id into an int by XORing its high and low 32 bits, as Long.hashCode does.
        // For example, id 5 gives 5, and id 2^32 + 5 gives 1 ^ 5 = 4.
        long entryId = this.entryId;
        int shift = 32;
        long high = entryId >>> shift;
        int result = (int)(entryId ^ high);
        result *= 31;
        TemplateData.PostTemplateData data = this.postTemplateData;
        // postTemplateData and description are dereferenced directly here, so both must be
        // non-null.
        int dataHash = data.hashCode();
        // The running hash follows the 31-multiplier pattern: (idHash * 31 + dataHash) * 31 +
        // descriptionHash.
        result = (result + dataHash) * 31;
        String description = this.description;
        int descriptionHash = description.hashCode();
        return result + descriptionHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PostTemplateItem(entryId=");
        long entryId = this.entryId;
        builder = builder.append(entryId).append(", postTemplateData=");
        TemplateData.PostTemplateData data = this.postTemplateData;
        builder = builder.append(data);
        String description = this.description;
        // The helper receives the description label, the description and the closing parenthesis,
        // giving PostTemplateItem(entryId=..., postTemplateData=..., description=...).
        return HashUtils.appendAndBuild(builder, ", description=", description, ")");
    }
}
