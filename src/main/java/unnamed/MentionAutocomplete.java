package unnamed;

import android.text.Editable;

import com.quarerix.summit.api.AccountAwareLemmyClient;
import com.quarerix.summit.lemmy.utils.mentions.MentionsViewModel;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.view.CustomTextInputEditText;

/**
 * Connects mention lookup to the edit text; results are observed with the fragment as lifecycle
 * owner.
 */
public final class MentionAutocomplete {

    public final CustomTextInputEditText editText;
    public final MentionsViewModel mentionsViewModel;
    public final MiscProvider scope;
    public final AppConfig appConfig;

    public MentionsPopup popupHolder;

    public MentionAutocomplete(androidx.lifecycle.LifecycleOwner fragment, CustomTextInputEditText customTextInputEditText, AccountAwareLemmyClient accountAwareLemmyClient, MiscProvider miscProvider, AppConfig appConfig) {
        this.editText = customTextInputEditText;
        this.scope = miscProvider;
        this.appConfig = appConfig;
        this.mentionsViewModel = new MentionsViewModel(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()), accountAwareLemmyClient);
        MentionPopupCallback callback = new MentionPopupCallback(this, 0);
        ObserverAdapter observer = new ObserverAdapter(14, callback);
        mentionsViewModel.mentionResults.e(fragment, observer);
    }

    // Returns the "!community" or "@user" token that ends at the cursor, or null if there is none.
    public static String findMentionToken(Editable text, int cursorPosition) {
        if (text != null) {
            // Scans back from the character before the cursor, and whitespace ends the search. A
            // marker counts only at text start or after whitespace, so "a@b" yields null. "hi @bo"
            // with the cursor at 6 yields "@bo".
            for (int index = cursorPosition - 1; index != -1; index--) {
                if (index < text.length()) {
                    char charAt = text.charAt(index);
                    if (Drawable2.isWhitespace(charAt)) {
                        return null;
                    }
                    if (charAt == '!' || charAt == '@') {
                        Character previous = TextUtilsKt.getOrNull(index - 1, text);
                        if (previous == null || Drawable2.isWhitespace(previous)) {
                            return text.subSequence(index, cursorPosition).toString();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the token before the cursor with the mention plus a space. Only selectionStart is
     * used, and nothing changes when there is no token.
     */
    public static final void insertMention(MentionAutocomplete autocomplete, String mention) {
        CustomTextInputEditText input = autocomplete.editText;
        String token = findMentionToken(input.getText(), input.getSelectionStart());
        if (token != null) {
            int selectionStart = input.getSelectionStart();
            Editable text = input.getText();
            if (text != null) {
                text.replace(selectionStart - token.length(), selectionStart, mention + " ");
            }
        }
    }
}
