/*
 * Runs one of two actions on a TextView. Mode 0 applies LemmyUtils highlighting, and any other
 * mode sets the view's current text again so that the view processes it once more.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewTask implements Runnable {
    public final int mode;
    public final TextView textView;
    
    public TextViewTask(final TextView textView, final int mode) {
        this.mode = mode;
        this.textView = textView;
    }
    
    @Override
    public final void run() {
    int mode = this.mode;
    TextView textView = this.textView;
  switch (mode) {
  case 0:{LemmyUtils.applyHighlight(textView);
    break;}default:{CharSequence charSequence = textView.getText();
    textView.setText(charSequence);
    break;}}
    }
}
