/*
 * Fills an AlertBuilder for the confirmation dialog shown before transferring community ownership.
 * It sets the title and the confirm and cancel button labels. The message comes from the
 * description template, with the community name and the person name inserted and each name tinted
 * with the highlight color. Returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.quarerix.summit.api.dto.lemmy.Community;
import com.quarerix.summit.api.dto.lemmy.Person;
import com.quarerix.summit.api.utils.CommunityUtilsKt;
import com.quarerix.summit.api.utils.PersonUtilsKt;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragment;

public final class TransferOwnershipAction implements Transform {
  public final ModActionsDialogFragment fragment;
  public final int communityId;
  public final int highlightColor;

  public TransferOwnershipAction(ModActionsDialogFragment fragment, int communityId, int highlightColor) {
    this.fragment = fragment;
    this.communityId = communityId;
    this.highlightColor = highlightColor;
  }

  @Override
  public final Object apply2(Object p0) {
    AlertBuilder ab = (AlertBuilder) p0;
    ab.getClass();
    ModActionsDialogFragment modActionsDialogFragment = this.fragment;
    String title = modActionsDialogFragment.getString(R.string.confirm_transfer_ownership);
    title.getClass();
    ab.title = title;
    String confirmText = modActionsDialogFragment.getString(R.string.confirm_transfer_ownership_desc);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // Records the start position before appending, so the span covers exactly the appended name.
    int length = spannableStringBuilder.length();
    Community community = modActionsDialogFragment.getViewModel().community;
    // Falls back to the numeric community id when the view model has no community loaded.
    spannableStringBuilder.append((CharSequence) (community != null ? CommunityUtilsKt.getDisplayName(community) : String.valueOf(this.communityId)));
    int color = this.highlightColor;
    spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, spannableStringBuilder.length(), 33);
    SpannedString spannedString = new SpannedString(spannableStringBuilder);
    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
    int length2 = spannableStringBuilder2.length();
    Person person = modActionsDialogFragment.getViewModel().person;
    // Falls back to the personId argument when the view model has no person loaded.
    spannableStringBuilder2.append((CharSequence) (person != null ? PersonUtilsKt.getDisplayName(person) : String.valueOf(modActionsDialogFragment.getArgs().personId)));
    spannableStringBuilder2.setSpan(new ForegroundColorSpan(color), length2, spannableStringBuilder2.length(), 33);
    // expandTemplate fills the template's ^1 and ^2 placeholders with the community and person
    // names, in that order, and keeps their color spans.
    CharSequence message = TextUtils.expandTemplate(confirmText, spannedString, new SpannedString(spannableStringBuilder2));
    message.getClass();
    ab.message = message;
    ab.positiveButtonRes = R.string.transfer_community_ownership;
    ab.negativeButtonRes = R.string.cancel;
    return Unit.INSTANCE;
  }
}
