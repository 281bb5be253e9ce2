/*
 * Click listener that does nothing, whatever view is clicked.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {}
}
