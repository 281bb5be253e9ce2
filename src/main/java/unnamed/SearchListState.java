/*
 * Holds a search query and filter together with the layout manager of the list showing the
 * results; only the layout manager can be replaced after construction.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class SearchListState {
   public final String query;
   public final com.quarerix.summit.lemmy.search.SearchFilter filter;
   public LinearLayoutManager layoutManager;
   
   public SearchListState(String query,com.quarerix.summit.lemmy.search.SearchFilter filter,LinearLayoutManager layoutManager) {
      this.query = query;
      this.filter = filter;
      this.layoutManager = layoutManager;
   }
}
