/*
 * Wraps an InputConnection so that committed rich content is offered to commitListener first,
 * wrapped in a FrameInfo; the wrapped connection's commitContent runs only when the listener
 * returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
  public final DataSourceProvider commitListener;

  public ContentCommitConnection(
      InputConnection target,
      DataSourceProvider commitListener) {
    super(target, /* mutable= */ false);
    this.commitListener = commitListener;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
    // The wrapper is built only for non-null content on API level 25 or higher; otherwise the
    // listener receives null and still gets the first chance to handle the call.
    FrameInfo info =
        inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new FrameInfo(new ContentInfoWrapper(inputContentInfo)) : null;
    if (this.commitListener.onCommitContent(info, flags, opts)) {
      return true;
    }
    return super.commitContent(inputContentInfo, flags, opts);
  }
}
