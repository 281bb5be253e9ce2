/*
 * Wraps an EmojiDelegate for a TextView and forwards calls to it only while EmojiConfig.instance
 * is non-null. Otherwise filters and transformation methods come back unchanged, and setAllCaps
 * does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiHelperWrapper extends EmojiTextViewBase {
  public final EmojiDelegate helper;

  public EmojiHelperWrapper(TextView view) {
    this.helper = new EmojiDelegate(view);
  }

  // Calls only reach the delegate once the emoji configuration exists.
  @Override
  public void setAllCaps(boolean allCaps) {
    if (EmojiConfig.instance == null) return;
    helper.setAllCaps(allCaps);
  }

  @Override
  public boolean isEnabled() {
    // This always reads the delegate's flag, so a value stored by setEnabled while no
    // configuration exists is still reported here.
    return helper.enabled;
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (EmojiConfig.instance == null) {
      helper.enabled = enabled;
    } else {
      helper.setEnabled(enabled);
    }
  }

  @Override
  public TransformationMethod wrapTransformationMethod(
      TransformationMethod transformationMethod
  ) {
    if (EmojiConfig.instance == null) return transformationMethod;
    return helper.wrapTransformationMethod(transformationMethod);
  }

  @Override
  public InputFilter[] sanitizeFilters(InputFilter[] filters) {
    if (EmojiConfig.instance == null) return filters;
    return helper.sanitizeFilters(filters);
  }
}
