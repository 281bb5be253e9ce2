/*
 * Implements the six-argument post action callback by casting each Object to its expected type and
 * requiring a non-null PostView. A wrong argument type throws ClassCastException, a null PostView
 * throws NullPointerException, and otherwise it returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

import com.quarerix.summit.models.PostView;

import java.util.Objects;

public final class PostActionHandler implements PostActions {

   @Override
   public final Object invoke(Object rawId, Object rawPostView, Object rawView, Object rawAccountId, Object rawActionType, Object rawValue) {
      Long id = (Long) rawId;
      PostView postView = (PostView) rawPostView;
      View view = (View) rawView;
      String accountId = (String) rawAccountId;
      String actionType = (String) rawActionType;
      Boolean value = (Boolean) rawValue;
      Objects.requireNonNull(postView);
      return Unit.INSTANCE;
   }
}
