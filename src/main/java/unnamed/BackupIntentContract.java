package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Create-document contract that always replaces the intent's MIME type with the backup type. The
 * input is the suggested file name.
 */
public final class BackupIntentContract extends ActivityResultContracts.CreateDocument {
    public BackupIntentContract(String str) {
        super(str);
    }

    @Override
    public final Intent createIntent(Context context, String str) {
        Intent intent = super.createIntent(context, str);
        intent.setType("application/lol-catalyst-backup");
        return intent;
    }
}
