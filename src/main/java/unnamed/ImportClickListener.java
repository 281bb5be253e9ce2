/*
 * Handles a click on an import entry. Action 0 previews the entry's value when the host holds
 * preview data. Any other action reports the value through the controller's selection listener and
 * then closes the host.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.settings.importAndExport.ImportHost;
import com.quarerix.summit.settings.importAndExport.SettingsDataPreview;

public final class ImportClickListener implements View.OnClickListener {
    public final int action;
    public final ImportHost host;
    public final ImportEntry entry;

    public ImportClickListener(ImportHost importHost, ImportEntry importEntry, int i) {
        this.action = i;
        this.host = importHost;
        this.entry = importEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImportEntry importEntry = this.entry;
        ImportHost importHost = this.host;
        switch (this.action) {
            case 0:
                SettingsDataPreview settingsDataPreview = importHost.preview;
                // Without preview data the click does nothing.
                if (settingsDataPreview != null) {
                    importHost.previewListener.onPreview(importEntry.value, settingsDataPreview);
                    return;
                }
                return;
            default:
                ((ImportController) importHost.controller).selectionListener.onSelected(importHost, importEntry.value);
                // Runs only after the selection listener has returned.
                importHost.close();
                return;
        }
    }
}
