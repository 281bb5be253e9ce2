/*
 * Search result entry pairing a text, a person view and a checked flag, with value equality and
 * hashing over all three fields.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.PersonView;

public final class SearchResultPersonItem implements SearchResultItem {
    public final String text;
    public final PersonView personView;
    public final boolean checked;
    public SearchResultPersonItem(String str, PersonView personView, boolean z) {
        // Rejects a null text with NullPointerException; personView is not checked here.
        str.getClass();
        this.text = str;
        this.personView = personView;
        this.checked = z;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchResultPersonItem)) {
                return false;
            }
            SearchResultPersonItem searchResultPersonItem = (SearchResultPersonItem) obj;
            if (!Equality.areEqual(this.text, searchResultPersonItem.text) || !this.personView.equals(searchResultPersonItem.personView) || this.checked != searchResultPersonItem.checked) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme with 1231 or 1237 for the flag, matching
        // Boolean.hashCode; e.g. text hash 2, person hash 5 and checked give (5 + 62) * 31 + 1231
        // = 3308.
        return (((this.personView.hashCode() + (this.text.hashCode() * 31)) * 31) + (this.checked ? 1231 : 1237));
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchResultPersonItem(text=");
        sb.append(this.text);
        sb.append(", personView=");
        sb.append(this.personView);
        sb.append(", isChecked=");
        return ListUtil.appendClosing(")", sb, this.checked);
    }
}
