/*
 * Pairs a template entry with its template data as one list item with value semantics: two items
 * are equal when the entries are equal and the data match under Equality.areEqual.
 */
package unnamed;

import com.quarerix.summit.templates.db.TemplateData;
import com.quarerix.summit.templates.db.TemplateEntry;

public final class TemplateItem implements TemplateListItem {

    public final TemplateEntry template;
    public final TemplateData data;

    public TemplateItem(TemplateEntry template, TemplateData data) {
        this.template = template;
        this.data = data;
    }

    @Override public String toString() {
        return "TemplateItem(template=" + template + ", data=" + data + ")";
    }

    @Override public int hashCode() {
        // The hash folds both fields with multiplier 31, so an entry hash of 2 and a data hash of
        // 5 give 31 * 2 + 5 = 67.
        int result = template.hashCode();
        result = (31 * result) + data.hashCode();
        return result;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TemplateItem
            && template.equals(((TemplateItem) other).template)
            && Equality.areEqual(data, ((TemplateItem) other).data);
    }
}
