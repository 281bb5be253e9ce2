/*
 * Holds the required text_emoji string and id long for a navigation destination and rebuilds them
 * from a Bundle. fromBundle checks text_emoji first and id second. A missing or null value is
 * reported through Errors.illegalArgument, and null is returned after it.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class TextEmojiEditDialogFragmentArgs implements NavArgs {
    public final String textEmoji;
    public final long id;

    public TextEmojiEditDialogFragmentArgs(String text, long id) {
        // Direct construction also rejects a null text, through getClass().
        text.getClass();
        this.textEmoji = text;
        this.id = id;
    }

    public static final TextEmojiEditDialogFragmentArgs fromBundle(Bundle bundle) {
        long j;
        String string;
        // The presence of the key is checked separately from its value, so a key that is present
        // but holds null gets its own message.
        if (NavArgsUtils.hasArgument(bundle, TextEmojiEditDialogFragmentArgs.class, "text_emoji")) {
            string = bundle.getString("text_emoji");
            if (string == null) {
                Errors.illegalArgument("Argument \"text_emoji\" is marked as non-null but was passed a null value.");
                return null;
            }
            // containsKey is required because Bundle.getLong returns 0 for a missing key, which
            // would hide the absence.
            if (bundle.containsKey("id")) {
                j = bundle.getLong("id");
            } else {
                Errors.illegalArgument("Required argument \"id\" is missing and does not have an android:defaultValue");
                return null;
            }
        } else {
            Errors.illegalArgument("Required argument \"text_emoji\" is missing and does not have an android:defaultValue");
            return null;
        }
        return new TextEmojiEditDialogFragmentArgs(string, j);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextEmojiEditDialogFragmentArgs)) {
            return false;
        }
        TextEmojiEditDialogFragmentArgs args = (TextEmojiEditDialogFragmentArgs) other;
        if (!Equality.areEqual(this.textEmoji, args.textEmoji)) {
            return false;
        }
        return this.id == args.id;
    }

    @Override
    public final int hashCode() {
        // Kotlin data-class style hash. For example, id 0x100000002 folds to 0x100000002 ^ 1,
        // whose low 32 bits are 3, so the result is 31 times the text hash plus 3.
        int i = this.textEmoji.hashCode() * 31;
        long j = this.id;
        return i + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "TextEmojiEditDialogFragmentArgs(textEmoji=" + this.textEmoji + ", id=" + this.id + ")";
    }
}
