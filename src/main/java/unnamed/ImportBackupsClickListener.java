/*
 * Click listener for the import-settings dialog fragment, whose behaviour is fixed by an action
 * code at construction. 0 dismisses the fragment's controller, 1 launches the file picker for any
 * MIME type, and any other value builds and shows a full-screen dialog listing saved backups. That
 * dialog is inflated from a layout and its required views are looked up by id, with the first
 * missing one reported. The list is filled from the fragment's backup manager, sorted, and each
 * choice is routed through a SelectionCallback holding the fragment and the dialog. The toolbar
 * gets a close icon with a listener that holds the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.importAndExport.BackupsAdapter;
import com.quarerix.summit.settings.importAndExport.ImportSettingsDialogFragment;
import com.quarerix.summit.util.AppConfig;
import com.quarerix.summit.view.LoadingView;

import java.util.List;

public final class ImportBackupsClickListener implements View.OnClickListener {

    /**
     * Action code that selects the branch in onClick.
     */
    public final int getOnClick;

    public final ImportSettingsDialogFragment getOnClickListener;



    public ImportBackupsClickListener(ImportSettingsDialogFragment fragment, int action) {
        super();
        this.getOnClick = action;
        this.getOnClickListener = fragment;
    }


    @Override
    public final void onClick(View clickedView) {
        int action = this.getOnClick;
        ImportSettingsDialogFragment fragment = this.getOnClickListener;
        switch(action) {
            case 0:
                fragment.getController().dismiss();
                break;
            case 1:
                fragment.openFileLauncher.launch("*/*", null);
                break;
            default:
                Context context = fragment.requireContext();
                SettingsBackupManager backupManager = fragment.settingsBackupManager;
                // The fragment's manager and animations helper are filled in later. If either is
                // still null, the failure names that field.
                if(backupManager == null) {
                    Equality.throwUninitialized("settingsBackupManager");
                    throw null;
                }

                // The backup list is read before any view is built, so an empty list still
                // produces the dialog, showing the no-backups message.
                List backups = backupManager.getBackupFiles();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent; the root is attached later as the dialog's content
                // view.
                View view = inflater.inflate(R.layout.import_settings_from_backups, null, false);
                // missingId always holds the id about to be looked up, so a failed lookup reports
                // exactly that view.
                int missingId = R.id.loading_view;
                LoadingView loadingView = (LoadingView)ViewBindings.findChildViewById(view, R.id.loading_view);
                if(loadingView != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycler_view);
                    if(recyclerView != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
                        if(toolbar != null) {
                            LinearLayout root = (LinearLayout) view;
                            BackupsDialogBinding binding = new BackupsDialogBinding(root, loadingView, recyclerView, toolbar);
                            Dialog dialog = new Dialog(context, R.style.Theme_App_Dialog);
                            AppConfig animationsHelper = fragment.animationsHelper;
                            if(animationsHelper == null) {
                                Equality.throwUninitialized("animationsHelper");
                                throw null;
                            }

                            ScopeVisitor.applyAnimations(recyclerView, animationsHelper);
                            SelectionCallback callback = new SelectionCallback(4, fragment, dialog);
                            BackupsAdapter adapter = new BackupsAdapter(context, callback);
                            // The adapter receives a sorted list; the unsorted original is used
                            // only for the emptiness check below.
                            List sortedBackups = CollectionUtils.sortedWith(backups, new IndexedComparator(20));
                            adapter.items = sortedBackups;
                            adapter.refresh();
                            TaskRunnable task = new TaskRunnable(11, binding);
                            // View.post defers the task until the view's message queue runs it,
                            // after the adapter and layout manager below have been set.
                            recyclerView.post(task);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setHasFixedSize(true);
                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(manager);
                            // An empty list shows the no-backups text in the loading view;
                            // otherwise hideAll is called with 3.
                            boolean isEmpty = backups.isEmpty();
                            if(isEmpty) {
                                loadingView.showErrorText(R.string.no_backups);
                            } else {
                                LoadingView.hideAll(loadingView, 3);
                            }

                            String title = fragment.getString(R.string.choose_a_backup);
                            toolbar.setTitle(title);
                            toolbar.setNavigationIcon(R.drawable.baseline_close_24);
                            int tintAttr = R.attr.colorControlNormal;
                            int tint = ThemeUtils.getColor(context, tintAttr);
                            toolbar.setNavigationIconTint(tint);
                            IndexedClickListener closeListener = new IndexedClickListener(27, dialog);
                            toolbar.setNavigationOnClickListener(closeListener);
                            dialog.setContentView(root);
                            dialog.show();
                            Window window = dialog.getWindow();
                            if(window != null) {
                                // -1 is MATCH_PARENT for both width and height, so the dialog
                                // window fills the screen.
                                window.setLayout(-1, -1);
                            } else {
                                CompatibilityHelper.throwIllegalState("Required value was null.");
                            }

                            return;
                        }
                    }
                }

                // Reached whenever any lookup fails; the message names the resource of missingId.
                ValueConverter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

    }
}
