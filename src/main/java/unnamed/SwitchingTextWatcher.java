/*
 * TextWatcher shared by several screens; the integer type picks both the class the target is cast
 * to and the reaction. afterTextChanged acts for types 0, 1 and 4, and its default branch runs for
 * every type outside 0 to 4. onTextChanged acts for types 2, 3 and 5, and beforeTextChanged does
 * nothing for any type. The target is cast on each call, so the type given to the constructor must
 * suit the target object or a ClassCastException follows.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.history.HistoryFragment$onViewCreated$5$1$1$onCreateMenu$1;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityFilter;
import com.quarerix.summit.lemmy.userTags.AddOrEditUserTagDialogFragment;
import com.quarerix.summit.lemmy.userTags.UserTagEditor;
import com.quarerix.summit.settings.postsFeed.AddOrEditFilterDialogFragment;

public final class SwitchingTextWatcher implements TextWatcher {
    public final int type;
    public final Object target;

    public SwitchingTextWatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void afterTextChangedCase2(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The switch has no cases, so no type reacts before a change.
        switch (this.type) {
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String str;
        switch (this.type) {
            case 0:
                ((AddOrEditFilterDialogFragment) this.target).onFilterTextChanged();
                return;
            case 1:
                TextInputLayout textInputLayout = ((AccountEditBinding) this.target).emailLayout;
                // Type 1 shows the counter and the extra bottom padding only past 200 characters,
                // and a null editable counts as 0. Example: 201 characters enable the counter, and
                // 200 do not.
                if ((editable != null ? editable.length() : 0) <= 200) {
                    textInputLayout.setCounterEnabled(false);
                    // When the counter is hidden, the bottom padding goes back to 0 and the other
                    // three sides are kept.
                    textInputLayout.setPadding(textInputLayout.getPaddingLeft(), textInputLayout.getPaddingTop(), textInputLayout.getPaddingRight(), 0);
                    return;
                }
                textInputLayout.setCounterEnabled(true);
                int bottomPadding = (int) DisplayUtils.dpToPx(16.0f);
                textInputLayout.setPadding(textInputLayout.getPaddingLeft(), textInputLayout.getPaddingTop(), textInputLayout.getPaddingRight(), bottomPadding);
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                MultiCommunityFilter multiCommunityFilter = (MultiCommunityFilter) this.target;
                // Type 4 forwards a null editable as null rather than as an empty string.
                if (editable != null) {
                    str = editable.toString();
                } else {
                    str = null;
                }
                multiCommunityFilter.queryState.update(str);
                return;
            default:
                DelayedPoster delayedPoster = (DelayedPoster) this.target;
                // Any other type posts a new runnable 10 milliseconds later on the poster's
                // handler for each edit. This method removes no earlier posts, so fast typing
                // queues several.
                delayedPoster.handler.postDelayed(new SwitchingRunnable(19, delayedPoster), 10L);
                return;
        }
    }

    private final void afterTextChangedCase3(Editable editable) {
    }

    private final void beforeTextChangedCase0(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTextChangedCase1(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTextChangedCase2(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTextChangedCase3(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTextChangedCase4(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTextChangedCase5(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTextChangedCase6(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedCase0(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedCase1(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedCase4(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedDefault(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void afterTextChangedCase5(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.type;
        Object obj = this.target;
        switch (i4) {
            case 2:
                UserTagEditor userTagEditor = ((AddOrEditUserTagDialogFragment) obj).getTagEditor();
                // Null text, or a null toString result, becomes an empty string, so the editor
                // always gets a non-null value.
                String str = "";
                if (charSequence != null) {
                    String obj2 = charSequence.toString();
                    if (obj2 != null) {
                        str = obj2;
                    }
                }
                userTagEditor.updateText(str);
                return;
            case 3:
                // Type 3 uses the same null-to-empty rule and passes the text to the Transform
                // target.
                String str2 = "";
                if (charSequence != null) {
                    String obj3 = charSequence.toString();
                    if (obj3 != null) {
                        str2 = obj3;
                    }
                }
                ((Transform) obj).apply(str2);
                return;
            case 4:
                return;
            case 5:
                SearchView searchView = (SearchView) obj;
                searchView.t0 = searchView.I.getText();
                boolean isEmpty = TextUtils.isEmpty(searchView.t0);
                searchView.v(!isEmpty);
                // P gets visibility 8 unless r0 is set, k0 is clear and the text is empty. In that
                // case N gets 8 and P gets 0.
                int voiceVisibility = 8;
                if (searchView.r0 && !searchView.k0 && isEmpty) {
                    searchView.N.setVisibility(8);
                    voiceVisibility = 0;
                }
                searchView.P.setVisibility(voiceVisibility);
                searchView.r();
                searchView.u();
                // g0 is called only when the new text differs from the last one stored in s0, so
                // repeated identical events do not reach it. After that s0 is updated whether or
                // not g0 was called.
                if (searchView.g0 != null && !TextUtils.equals(charSequence, searchView.s0)) {
                    String obj4 = charSequence.toString();
                    ((HistoryFragment$onViewCreated$5$1$1$onCreateMenu$1) searchView.g0).a(obj4);
                }
                searchView.s0 = charSequence.toString();
                return;
            default:
                return;
        }
    }
}
