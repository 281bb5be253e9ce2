/*
 * Adds community and user mention suggestions to an edit text. Each edit sends the token being
 * typed at the cursor to a MentionsViewModel that runs in the owner's lifecycle coroutine scope.
 * The view model's results are observed with the given lifecycle owner and passed to a popup
 * callback. insertMention later swaps the typed token for a chosen mention.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarerix.summit.api.AccountAwareLemmyClient;
import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.lemmy.utils.mentions.MentionsViewModel;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.view.CustomTextInputEditText;

public final class MentionAutocomplete {

    public final CustomTextInputEditText editText;
    public final MentionsViewModel mentionsViewModel;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final AvatarHelper avatarHelper;
    public final AppConfig appConfig;

    public MentionsPopupWindow popup;

    public MentionAutocomplete(androidx.lifecycle.LifecycleOwner fragment, CustomTextInputEditText customTextInputEditText, AccountAwareLemmyClient accountAwareLemmyClient, AvatarHelper avatarHelper, AppConfig appConfig) {
        this.editText = customTextInputEditText;
        this.lifecycleOwner = fragment;
        this.avatarHelper = avatarHelper;
        this.appConfig = appConfig;
        this.mentionsViewModel = new MentionsViewModel(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()), accountAwareLemmyClient);
        MentionPopupCallback callback = new MentionPopupCallback(this, 0);
        ObserverAdapter observer = new ObserverAdapter(14, callback);
        // Bound to the owner's lifecycle, so results arrive only while the owner is active.
        mentionsViewModel.mentionResults.observe(fragment, observer);
        // Each edit looks up the mention being typed at the cursor (none: the popup goes away).
        customTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mentionsViewModel.setQuery(findMentionToken(s, customTextInputEditText.getSelectionStart()));
            }
        });
    }

    // Returns the "!community" or "@user" token that ends at the cursor, or null if there is none.
    public static String findMentionToken(Editable text, int cursorPosition) {
        if (text != null) {
            // Scans backwards from the character before the cursor; a cursor at 0 returns null at
            // once.
            for (int index = cursorPosition - 1; index != -1; index--) {
                // Positions past the end of the text are skipped rather than read.
                if (index < text.length()) {
                    char charAt = text.charAt(index);
                    if (kotlin.text.CharsKt.isWhitespace(charAt)) {
                        return null;
                    }
                    // A sigil counts only at the start of the text or after whitespace; otherwise
                    // the scan keeps moving left. For "hi @bo" with the cursor at 6 this returns
                    // "@bo"; for "a@b" the scan reaches index 0 and returns null.
                    if (charAt == '!' || charAt == '@') {
                        Character previous = kotlin.text.StringsKt.getOrNull(text, index - 1);
                        if (previous == null || kotlin.text.CharsKt.isWhitespace(previous)) {
                            return text.subSequence(index, cursorPosition).toString();
                        }
                    }
                }
            }
        }
        return null;
    }

    public static final void insertMention(MentionAutocomplete autocomplete, String mention) {
        CustomTextInputEditText input = autocomplete.editText;
        String token = findMentionToken(input.getText(), input.getSelectionStart());
        if (token != null) {
            int selectionStart = input.getSelectionStart();
            Editable text = input.getText();
            if (text != null) {
                // Replaces the typed token with the mention plus a space: "hi @bo" with mention
                // "@bob" becomes "hi @bob ".
                text.replace(selectionStart - token.length(), selectionStart, mention + " ");
            }
        }
    }
}
