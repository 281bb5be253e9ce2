package unnamed;

import android.os.Bundle;

/** The arguments of ImportSettingItemPreviewDialogFragment: a setting's key, its value as text and its type. */
public final class ImportSettingItemPreviewArgs {
    public final String settingKey;
    public final String stringValue;
    public final String type;

    public ImportSettingItemPreviewArgs(String settingKey, String stringValue, String type) {
        this.settingKey = settingKey;
        this.stringValue = stringValue;
        this.type = type;
    }

    public static ImportSettingItemPreviewArgs fromBundle(Bundle bundle) {
        return new ImportSettingItemPreviewArgs(
                bundle.getString("settingKey", ""), bundle.getString("stringValue", ""), bundle.getString("type", "?"));
    }
}
