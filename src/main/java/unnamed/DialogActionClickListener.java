/*
 * Routes a dialog button click to one of two actions chosen by kind, using three untyped slots
 * whose meaning depends on that kind. Kind 0 reads them as CommunityActions, PostRef and
 * CommentView and acts on the comment's id. Every other kind reads them as SettingsUpdater,
 * TextSetting and TextInputDialogBinding and stores the typed text into the setting.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.lemmy.PostRef;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.settings.TextSetting;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogActionClickListener(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // If a kind is paired with slots of the wrong types, the error only shows up as a
        // ClassCastException when the button is pressed. The default branch reads the input text
        // at click time, so it stores whatever is typed at that moment.
        switch (i2) {
            case 0:
                CommunityActions.handleCommentAction((CommunityActions) obj3, (PostRef) obj2, ((CommentView) obj).getComment().getId());
                return;
            default:
                SettingsUpdater updater = (SettingsUpdater) obj3;
                TextSetting setting = (TextSetting) obj2;
                updater.setTextValue(setting, ((EditText) ((TextInputDialogBinding) obj).input).getText().toString());
                return;
        }
    }
}
