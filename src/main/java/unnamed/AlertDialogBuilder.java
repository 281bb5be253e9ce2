/*
 * Collects dialog settings in a DialogParams and turns them into an AppAlertDialog. Setters only
 * store values, and setters that take a resource id resolve it to text through the themed context.
 * create copies each non-null setting onto the dialog's controller, builds a list view and adapter
 * when items or an adapter were given, then applies the cancel and key settings. show calls create
 * and shows the result, and each call builds a new dialog from the same params.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.preference.PreferenceDialogFragmentCompat;

public class AlertDialogBuilder {
    /**
     * Holds every value set so far. Its context is a ContextThemeWrapper over the caller's context
     * using the resolved dialog theme.
     */
    public final DialogParams params;
    /**
     * Stores the theme id as it was passed to the two-argument constructor, not the resolved one.
     * create hands it to the AppAlertDialog constructor.
     */
    public final int themeResId;

    public AlertDialogBuilder(Context context) {
        // Theme 0 is resolved for the context first, and the two-argument constructor then
        // resolves that result a second time.
        this(context, AppAlertDialog.resolveDialogTheme(context, 0));
    }

    public AlertDialogBuilder setIcon(Drawable drawable) {
        DialogParams params = this.params;
        params.icon = drawable;
        return this;
    }

    public void setMessage(int i) {
        DialogParams params = this.params;
        // The text is looked up at once from the themed context, so an invalid resource id fails
        // here rather than in create.
        params.message = params.context.getText(i);
    }

    public void setMessage(CharSequence charSequence) {
        this.params.message = charSequence;
    }

    public AppAlertDialog create() {
        ListAdapter listAdapter;
        int i = this.themeResId;
        DialogParams params = this.params;
        ContextThemeWrapper context = params.context;
        ContextThemeWrapper context2 = params.context;
        AppAlertDialog dialog = new AppAlertDialog(context, i);
        View view = params.customTitleView;
        DialogController controller = dialog.controller;
        // A custom title view takes over completely and skips the title and icon settings. The
        // message, buttons, list and view below still apply.
        if (view != null) {
            controller.customTitleView = view;
        } else {
            CharSequence charSequence = params.title;
            if (charSequence != null) {
                controller.title = charSequence;
                TextView textView = controller.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
                // A title also becomes the window title, not just the text of the title view.
                controller.window.setTitle(charSequence);
            }
            Drawable drawable = params.icon;
            if (drawable != null) {
                // Setting a drawable clears iconId. If params.iconId is also nonzero, the block
                // below runs next and replaces the drawable, so a resource icon wins over a
                // drawable.
                controller.icon = drawable;
                controller.iconId = 0;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
            int i2 = params.iconId;
            if (i2 != 0) {
                controller.icon = null;
                controller.iconId = i2;
                ImageView imageView2 = controller.iconView;
                if (imageView2 != null) {
                    if (i2 != 0) {
                        imageView2.setVisibility(0);
                        controller.iconView.setImageResource(controller.iconId);
                    } else {
                        imageView2.setVisibility(8);
                    }
                }
            }
        }
        CharSequence charSequence2 = params.message;
        if (charSequence2 != null) {
            controller.message = charSequence2;
            TextView textView2 = controller.messageView;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        CharSequence charSequence3 = params.positiveButtonText;
        if (charSequence3 != null) {
            // -1, -2 and -3 are the DialogInterface ids for the positive, negative and neutral
            // buttons. A button is added only when its text was set, even if a listener exists.
            controller.setButton(-1, charSequence3, params.positiveButtonListener);
        }
        CharSequence charSequence4 = params.negativeButtonText;
        if (charSequence4 != null) {
            controller.setButton(-2, charSequence4, params.negativeButtonListener);
        }
        CharSequence charSequence5 = params.neutralButtonText;
        if (charSequence5 != null) {
            controller.setButton(-3, charSequence5, params.neutralButtonListener);
        }
        // A list is built only when items or an adapter exist. The list view is inflated from the
        // controller's list layout with no parent.
        if (params.items != null || params.adapter != null) {
            AlertController.RecycleListView listView = (AlertController.RecycleListView) params.inflater.inflate(controller.listLayout, null);
            // Multi-choice always builds its own adapter from the items and ignores
            // params.adapter. Otherwise a supplied adapter wins, and the items only fill a default
            // adapter that uses the single-choice or plain row layout with android.R.id.text1 as
            // its text view.
            if (params.isMultiChoice) {
                listAdapter = new MultiChoiceListAdapter(params, context2, controller.multiChoiceItemLayout, params.items, listView);
            } else {
                int i3 = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
                listAdapter = params.adapter;
                if (listAdapter == null) {
                    listAdapter = new ChoiceListAdapter(context2, i3, android.R.id.text1, params.items);
                }
            }
            controller.adapter = listAdapter;
            controller.checkedItem = params.checkedItem;
            // Only one item click handler is attached, and a plain click listener takes priority
            // over a checkbox listener.
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(new ItemClickHandler(params, controller));
            } else if (params.onCheckboxClickListener != null) {
                listView.setOnItemClickListener(new MultiChoiceClickHandler(params, listView, controller));
            }
            // 1 and 2 are ListView's single and multiple choice modes. The single-choice flag is
            // checked first, and a list with neither flag keeps the default mode.
            if (params.isSingleChoice) {
                listView.setChoiceMode(1);
            } else if (params.isMultiChoice) {
                listView.setChoiceMode(2);
            }
            controller.listView = listView;
        }
        View view2 = params.view;
        if (view2 != null) {
            controller.view = view2;
            controller.viewSpacingSpecified = false;
        }
        dialog.setCancelable(params.cancelable);
        // A cancelable dialog is also made to cancel on an outside touch. A non-cancelable one
        // leaves the outside-touch setting untouched.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are always reset to null, and only the key listener comes
        // from params.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = params.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    /**
     * PreferenceDialogFragmentCompat is a DialogInterface.OnClickListener in androidx, so the
     * fragment receives the negative button click.
     */
    public AlertDialogBuilder setNegativeButton(CharSequence charSequence, PreferenceDialogFragmentCompat preferenceDialogFragmentCompat) {
        DialogParams params = this.params;
        params.negativeButtonText = charSequence;
        params.negativeButtonListener = preferenceDialogFragmentCompat;
        return this;
    }

    public void setNeutralButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams params = this.params;
        params.neutralButtonText = params.context.getText(i);
        params.neutralButtonListener = onClickListener;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence charSequence, PreferenceDialogFragmentCompat preferenceDialogFragmentCompat) {
        DialogParams params = this.params;
        params.positiveButtonText = charSequence;
        params.positiveButtonListener = preferenceDialogFragmentCompat;
        return this;
    }

    public void setTitle(int i) {
        DialogParams params = this.params;
        params.title = params.context.getText(i);
    }

    public Context getContext() {
        return this.params.context;
    }

    public final AppAlertDialog show() {
        // Every call creates a fresh dialog from the current params before showing it, so calling
        // show twice gives two separate dialogs.
        AppAlertDialog create = create();
        create.show();
        return create;
    }

    public AlertDialogBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams params = this.params;
        params.negativeButtonText = params.context.getText(i);
        params.negativeButtonListener = onClickListener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        DialogParams params = this.params;
        params.positiveButtonText = params.context.getText(i);
        params.positiveButtonListener = onClickListener;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence charSequence) {
        this.params.title = charSequence;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.params.view = view;
        return this;
    }

    public AlertDialogBuilder(Context context, int i) {
        // The themed context uses the resolved theme, while themeResId keeps the raw argument that
        // create later passes on.
        this.params = new DialogParams(new ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, i)));
        this.themeResId = i;
    }
}
