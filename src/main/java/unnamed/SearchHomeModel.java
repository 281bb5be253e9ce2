/*
 * Immutable state for the search home screen: suggestions, myCommunities, optional community
 * suggestions with a loading flag, and errors. It is compared, hashed and printed field by field.
 */
package unnamed;

import com.quarerix.summit.api.summit.CommunitySuggestionsDto;

import java.util.List;

public final class SearchHomeModel {
  public final List suggestions;
  public final List myCommunities;
  public final CommunitySuggestionsDto communitySuggestionsDto;
  public final boolean isCommunitySuggestionsLoading;
  public final List errors;

  public SearchHomeModel(List suggestions, List myCommunities, CommunitySuggestionsDto communitySuggestionsDto, boolean isCommunitySuggestionsLoading, List errors) {
    // suggestions and errors must be non-null, since getClass throws on null. myCommunities and
    // communitySuggestionsDto are not checked.
    suggestions.getClass();
    errors.getClass();
    this.suggestions = suggestions;
    this.myCommunities = myCommunities;
    this.communitySuggestionsDto = communitySuggestionsDto;
    this.isCommunitySuggestionsLoading = isCommunitySuggestionsLoading;
    this.errors = errors;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SearchHomeModel)) {
      return false;
    }
    SearchHomeModel that = (SearchHomeModel) other;
    if (Equality.areEqual(this.suggestions, that.suggestions) && Equality.areEqual(this.myCommunities, that.myCommunities) && Equality.areEqual(this.communitySuggestionsDto, that.communitySuggestionsDto) && this.isCommunitySuggestionsLoading == that.isCommunitySuggestionsLoading && Equality.areEqual(this.errors, that.errors)) {
      return true;
    }
    return false;
  }

  /**
   * The hash is ((combineHash(suggestions hash * 31, 31, myCommunities) + dto hash) * 31 + flag
   * hash) * 31 + errors hash. A null dto adds 0. The flag adds 1231 for true and 1237 for false,
   * the same values Boolean.hashCode uses.
   */
  public final int hashCode() {
    int hc = this.suggestions.hashCode() * 31;
    List localList;
    localList = myCommunities;
    int i = MiscUtils.combineHash(hc, 31, localList);
    CommunitySuggestionsDto finalCommunitySuggestionsDto = communitySuggestionsDto;
    int localInt;
    if (finalCommunitySuggestionsDto == null) {
      localInt = 0;
    } else {
      localInt = finalCommunitySuggestionsDto.hashCode();
    }
    int result = (((i + localInt) * 31) + (isCommunitySuggestionsLoading ? 1231 : 1237)) * 31;
    return errors.hashCode() + result;
  }

  /**
   * Fields print in declaration order. The builder, ")" and errors are handed to
   * ListUtil.appendWithSuffix, and its result is returned.
   */
  public final String toString() {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("SearchHomeModel(suggestions=");
    localStringBuilder.append(this.suggestions);
    localStringBuilder.append(", myCommunities=");
    localStringBuilder.append(this.myCommunities);
    localStringBuilder.append(", communitySuggestionsDto=");
    localStringBuilder.append(this.communitySuggestionsDto);
    localStringBuilder.append(", isCommunitySuggestionsLoading=");
    localStringBuilder.append(this.isCommunitySuggestionsLoading);
    localStringBuilder.append(", errors=");
    return ListUtil.appendWithSuffix(")", localStringBuilder, this.errors);
  }
}
