/*
 * Orders candidates by how close their text is to a stored search query, using an NGram distance.
 * A smaller value sorts first, so an ascending sort puts the best matches at the front. The kind
 * chosen at construction decides what the context object must be and what the two compared
 * elements must be: plain strings, scored items, search result items or setting search results.
 * Each call measures both elements against the same query and compares the two resulting numbers
 * as Doubles. Nothing is cached between calls.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.Post;
import com.quarerix.summit.lemmy.instancePicker.InstanceMatcher;
import com.quarerix.summit.lemmy.utils.mentions.MentionsMatcher;
import com.quarerix.summit.settings.SettingsViewModel;

import info.debatty.java.stringsimilarity.NGram;

import java.util.Objects;

/**
 * It is used as a raw Comparator, so elements of the wrong type show up only as a
 * ClassCastException inside compare.
 */
public final class SimilarityComparator implements java.util.Comparator {
  /**
   * obj must fit the kind: an InstanceMatcher for 0, a MentionsMatcher for 1, an NGram itself for
   * 2, and a SettingsViewModel for any other value.
   */
  public SimilarityComparator(String query, int i, Object obj) {
      this.kind = i;
      this.context = obj;
      this.query = query;
  }

  @Override
  public final int compare(Object a0, Object a1) {
    int num = this.kind;
    Object context = this.context;
    String query = this.query;
    switch (num) {
      case 0:
        {
          // Both strings are measured against the query. For distances 0.2 and 0.5 the result is
          // negative, so a0 sorts before a1.
          NGram ngram = ((InstanceMatcher)
                         context).nGram;
          Comparable comparable = Double.valueOf(ngram.distance((String) a0, query));
          return comparable.compareTo(
              Double.valueOf(ngram.distance((String) a1, query)));
        }
      case 1:
        {
        ScoredItem scoredItem = (ScoredItem)a0;
        NGram nGram = ((MentionsMatcher)
                       context).nGram;
        double aSimilarity = nGram.distance(scoredItem.getText(), query);
        
        // Blends text distance with the item's score half and half: 0.5*distance + 0.5*(1 -
        // score). Distance 0.2 with score 0.6 gives 0.1 + 0.2 = 0.3. Distance 0.4 with score 1.0
        // gives 0.2. The higher-scored item therefore sorts first despite its worse text match.
        Comparable colonScore = Double.valueOf(aSimilarity*0.5 + (0.5 - scoredItem.getScore() * 0.5));
        ScoredItem scoredItem2 = (ScoredItem)a1;
        double bSimilarity = nGram.distance(scoredItem2.getText(), query);

        return colonScore.compareTo(
            Double.valueOf(
                bSimilarity*0.5 + (0.5 - scoredItem2.getScore() * 0.5)));
        }
                
      case 2:
        {
          NGram nGram = (NGram)context;
          SearchResultItem searchResultItem = (SearchResultItem) a0;
          Objects.checkIndex(0, 5);
          // The text for a0 depends on its subtype: a person name, a community name, the post
          // title and body joined by one space, or comment content. A subtype outside these four
          // reaches ValueConverter.throwNoWhenBranchMatched at once.
          if (searchResultItem != null) {
            double similarity;
            if (searchResultItem instanceof UserResultItem) {
                similarity = nGram.distance(((UserResultItem)searchResultItem).item.getPerson().getName(), query);
            } else if (searchResultItem instanceof CommunityResultItem) {
                similarity = nGram.distance(((CommunityResultItem)searchResultItem).item.getCommunity().getName(), query);
            } else if (searchResultItem instanceof PostResultItem) {
                Post post = ((PostResultItem)searchResultItem).item.post.post;
                similarity = nGram.distance(post.getTitle() + " " + post.getBody(), query);
            } else {
              if (!(searchResultItem instanceof ReplyResultItem)) {
                ValueConverter.throwNoWhenBranchMatched();
                return 0;
              }
              similarity = nGram.distance(((ReplyResultItem)searchResultItem).item.getComment().getContent(), query);
            }

            // a1 is classified the same way, and its distance is compared with a0's directly. A
            // post can therefore be ranked against a user on the same scale.
            SearchResultItem aSearchResultItem = (SearchResultItem)a1;
            Objects.checkIndex(0, 5);
            if (aSearchResultItem != null) {
              if (aSearchResultItem instanceof UserResultItem) {
                  double aSimilarity = nGram.distance(((UserResultItem)aSearchResultItem).item.getPerson().getName(), this.query);
                  return ((Comparable)Double.valueOf(similarity)).compareTo(Double.valueOf(aSimilarity));
              } else if (aSearchResultItem instanceof CommunityResultItem) {
                  double aSimilarity = nGram.distance(((CommunityResultItem)aSearchResultItem).item.getCommunity().getName(), this.query);
                  return ((Comparable)Double.valueOf(similarity)).compareTo(Double.valueOf(aSimilarity));
              } else if (aSearchResultItem instanceof PostResultItem) {
                  Post post = ((PostResultItem)aSearchResultItem).item.post.post;
                  double aSimilarity = nGram.distance(post.getTitle() + " " + post.getBody(), query);
                  return ((Comparable)Double.valueOf(similarity)).compareTo(Double.valueOf(aSimilarity));
              } else if (aSearchResultItem instanceof ReplyResultItem) {
                  double aSimilarity = nGram.distance(((ReplyResultItem)aSearchResultItem).item.getComment().getContent(), this.query);
                  return ((Comparable)Double.valueOf(similarity)).compareTo(Double.valueOf(aSimilarity));
              }
            }
          }

          // Reached when a0 or a1 is null, or when a1 is none of the four subtypes. The 0 is
          // returned only if that call comes back.
          ValueConverter.throwNoWhenBranchMatched();
          return 0;
        }
      default:
        {
        // Handles every kind other than 0, 1 and 2.
        NGram nGram2 = ((SettingsViewModel)context).nGram;

        SettingSearchResult settingSearchResult = (SettingSearchResult) a0;
        String title = settingSearchResult.settingItem.getTitle();

        String str = settingSearchResult.settingItem.getDescription();
        // A missing description counts as empty, so the text is the title alone. Title and
        // description are joined with no separator, e.g. "Dark" and "mode" give "Darkmode".
        if (str == null) {
          str = "";
        }
        Double valueOf = nGram2.distance(title + str, query);
        SettingSearchResult settingSearchResult2 = (SettingSearchResult) a1;
        String title2 = settingSearchResult2.settingItem.getTitle();
        String str2 = settingSearchResult2.settingItem.getDescription();
        // Applies the same null rule to a1, written inline.
        double aSimilarity = nGram2.distance(title2 + (str2 != null ? str2 : ""), query);

        return ((Comparable)valueOf).compareTo(Double.valueOf(aSimilarity));
        }

    }
  }

  /**
   * All three are fixed at construction. kind and context together decide how compare casts its
   * arguments.
   */
  public final int kind;
  public final Object context;
  public final String query;
};
