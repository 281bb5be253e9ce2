package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Create-document contract that always replaces the intent's MIME type with the backup type. Input
 * must be a String, or createIntent throws ClassCastException.
 */
public final class BackupIntentContract extends CreateDocumentContract {
    public BackupIntentContract(String str) {
        super(str);
    }

    @Override // unnamed.CreateDocumentContract
    public final Intent createIntent(Context context, Object obj) {
        return buildIntent(context, (String) obj);
    }

    @Override // unnamed.CreateDocumentContract
    public final Intent buildIntent(Context context, String str) {
        Intent intent = super.buildIntent(context, str);
        intent.setType("application/lol-catalyst-backup");
        return intent;
    }
}
