/*
 * Builds the formatting toolbar for a text field inside a given container and returns an
 * EditTextHelper holding one view per formatting action plus a settings button, wired to the
 * shared callbacks. Toolbar settings are read from AppPreferences once at construction.
 * createToolbar then takes one of two paths: a custom row built button by button from the
 * configured option list, or a fixed inflated layout whose children are looked up by id. Both
 * paths add the toolbar to the container and, for a horizontally scrolling container, may attach a
 * layout-change listener depending on a user preference.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.preferences.AppPreferences;

import java.util.List;
import java.util.Objects;

public final class TextFormatToolbarFactory {

    /**
     * Passed unchanged into every EditTextHelper this factory returns; the fixed-layout path also
     * checks it for null.
     */
    public final TextFormatToolbarCallbacks callbacks;
    public final AppPreferences preferences;
    /**
     * Holds the boolean preference that decides whether a scrolling container gets a layout-change
     * listener in createToolbar.
     */
    public final UserPreferences layoutPrefs;

    public TextFormatToolbarFactory(AppPreferences appPreferences, TextFormatToolbarCallbacks callbacks, UserPreferences userPreferences) {

        this.preferences = appPreferences;
        this.callbacks = callbacks;
        this.layoutPrefs = userPreferences;
        // The toolbar settings are fetched here once through the preference delegate and kept in
        // toolbarOptions; createToolbar reads them from that holder, not from AppPreferences
        // again.
        this.toolbarOptions = new SettingsHolder((TextFieldToolbarSettings) appPreferences.toolbarSettingsDelegate.getValue(appPreferences, AppPreferences.delegatedProperties[90]));
    }


    public final SettingsHolder toolbarOptions;


    /**
     * Adds a toolbar to viewGroup and returns the helper for its buttons. It returns null when an
     * option has no case, or when a required view is missing from the fixed layout, after handing
     * the failure to Errors.
     */
    public final EditTextHelper createToolbar(Context context, ViewGroup viewGroup) {
        TextFieldToolbarSettings textFieldToolbarSettings = (TextFieldToolbarSettings) this.toolbarOptions.getValue();
        final UserPreferences layoutPrefs = this.layoutPrefs;
        // Only a non-null settings value with useCustomToolbar true builds the row by hand; any
        // other value falls through to the fixed layout below.
        if (textFieldToolbarSettings != null && textFieldToolbarSettings.useCustomToolbar) {
            LinearLayout toolbarLayout = new LinearLayout(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Orientation 0 is LinearLayout.HORIZONTAL, so the buttons sit in one row.
            toolbarLayout.setOrientation(0);
            // The list order is the button order; an option missing from the list gets no button
            // at all, the same as a hidden one.
            List<TextFieldToolbarOption> list = textFieldToolbarSettings.toolbarOptions;
            boolean showLabels = textFieldToolbarSettings.showLabels;
            // One slot per action. A slot stays null when its option is absent from the list or
            // listed in hiddenOptions, and EditTextHelper receives that null.
            View previewView = null;
            View draftsView = null;
            View textEmojisView = null;
            View spoilerView = null;
            View boldView = null;
            View italicView = null;
            View strikethroughView = null;
            View quoteView = null;
            View linkView = null;
            View bulletedListView = null;
            View numberedListView = null;
            View sarcasmView = null;
            View imageOptionView = null;
            View linkAppView = null;
            for (TextFieldToolbarOption textFieldToolbarOption : list) {
                // Hidden options produce no view. If an option appears twice in the list, two
                // buttons are inflated but the slot keeps only the later root, so the earlier
                // button is never handed to EditTextHelper.
                if (!(textFieldToolbarSettings.hiddenOptions.contains(textFieldToolbarOption))) {
                    ToolbarItem item;
                    ImageView iconView;
                    TextView textView;
                    // With labels, the labeled binding supplies an icon and a TextView. Without
                    // them, only an icon is shown, with the title as a tooltip on API 26 and
                    // later, where setTooltipText exists. textView stays null in that case, which
                    // the label writes below check.
                    if (showLabels) {
                        LabeledToolbarItemBinding labeledBinding = LabeledToolbarItemBinding.inflate(layoutInflater, toolbarLayout);
                        item = labeledBinding;
                        iconView = (ImageView) labeledBinding.icon;
                        textView = (TextView) labeledBinding.label;
                    } else {
                        ToolbarItemBinding binding = ToolbarItemBinding.inflate(layoutInflater, toolbarLayout);
                        iconView = (ImageView) binding.icon;
                        if (Build.VERSION.SDK_INT >= 26) {
                            iconView.setTooltipText(context.getString(textFieldToolbarOption.getTitle()));
                        }
                        item = binding;
                        textView = null;
                    }
                    iconView.setImageResource(textFieldToolbarOption.getIcon());
                    // The content description always comes from the option title, so icon-only
                    // buttons still carry a spoken name.
                    iconView.setContentDescription(context.getString(textFieldToolbarOption.getTitle()));
                    // Each case stores the item root in its slot. When labels are shown, it sets
                    // the label text from a fixed string resource, which is separate from
                    // getTitle().
                    switch (textFieldToolbarOption) {
                        case Preview:
                            previewView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.preview));
                            }
                            break;
                        case Drafts:
                            draftsView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.drafts));
                            }
                            break;
                        case Bold:
                            boldView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.bold));
                            }
                            break;
                        case Italic:
                            italicView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.italic));
                            }
                            break;
                        case Strikethrough:
                            strikethroughView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.strikethrough));
                            }
                            break;
                        case Quote:
                            quoteView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.quote));
                            }
                            break;
                        case Link:
                            linkView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.link));
                            }
                            break;
                        case BulletedList:
                            bulletedListView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.bulleted_list));
                            }
                            break;
                        case NumberedList:
                            numberedListView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.numbered_list));
                            }
                            break;
                        case Sarcasm:
                            sarcasmView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.sarcasm));
                            }
                            break;
                        case Spoiler:
                            spoilerView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.spoiler));
                            }
                            break;
                        case TextEmojisField:
                            textEmojisView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.emojis));
                            }
                            break;
                        case Image:
                            imageOptionView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.images));
                            }
                            break;
                        case LinkApp:
                            linkAppView = item.getRoot();
                            if (textView != null) {
                                textView.setText(context.getString(R.string.add_link_to_app));
                            }
                            break;
                        // Any option constant without a case here stops the whole build:
                        // Errors.unreachable is called and null returned, so a new option needs
                        // its own case and slot.
                        default:
                            Errors.unreachable();
                            return null;
                    }
                }
            }
            // The settings button is always appended after the listed options and cannot be hidden
            // through hiddenOptions; its root becomes the last view given to EditTextHelper.
            ToolbarItem settingsItem;
            ImageView settingsIcon;
            if (showLabels) {
                LabeledToolbarItemBinding labeledBinding = LabeledToolbarItemBinding.inflate(layoutInflater, toolbarLayout);
                settingsItem = labeledBinding;
                settingsIcon = (ImageView) labeledBinding.icon;
                ((TextView) labeledBinding.label).setText(context.getString(R.string.settings));
            } else {
                ToolbarItemBinding binding = ToolbarItemBinding.inflate(layoutInflater, toolbarLayout);
                settingsItem = binding;
                settingsIcon = (ImageView) binding.icon;
                if (Build.VERSION.SDK_INT >= 26) {
                    settingsIcon.setTooltipText(context.getString(R.string.settings));
                }
            }
            // The settings icon and description are fixed resources, not taken from any
            // TextFieldToolbarOption.
            settingsIcon.setImageResource(R.drawable.baseline_settings_24);
            settingsIcon.setContentDescription(context.getString(R.string.settings));
            View root = settingsItem.getRoot();
            // The row joins the container only after every button is built.
            viewGroup.addView(toolbarLayout);
            // Only a HorizontalScrollView container qualifies for the layout-change listener;
            // other containers get none.
            final View scrollView = viewGroup instanceof HorizontalScrollView ? (HorizontalScrollView) viewGroup : null;
            // Attached only when the user preference read through booleanDelegate is false; the
            // listener receives this factory, the scroll view and mode 4.
            if (scrollView != null && !layoutPrefs.booleanDelegate.getValue(layoutPrefs, UserPreferences.delegatedProperties[1])) {
                scrollView.addOnLayoutChangeListener(new ScrollLayoutChangeListener(this, scrollView, (byte) 4));
            }
            // Arguments are positional: the sarcasm slot here takes the position of the spongebob
            // view in the fixed-layout path, and the settings root comes last.
            return new EditTextHelper(previewView, draftsView, textEmojisView, spoilerView, boldView, italicView, strikethroughView, quoteView, linkView, bulletedListView, numberedListView, sarcasmView, imageOptionView, linkAppView, root, this.callbacks);
        }
        // Inflated with attachToRoot false and then added explicitly, so the view is added to
        // viewGroup exactly once.
        View toolbarView = LayoutInflater.from(context).inflate(R.layout.text_format_toolbar, viewGroup, false);
        viewGroup.addView(toolbarView);
        // Holds the id of the first required child found missing; it names the resource in the
        // failure message.
        int i;
        // Lookups run in a fixed order and stop at the first null. For example, if bold exists but
        // bulleted_list does not, i becomes R.id.bulleted_list and no further ids are checked.
        ImageView boldView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.bold);
        // A missing child records its id and falls through every remaining branch to the failure
        // at the end, so all fifteen children must exist for a helper to be returned.
        if (boldView == null) {
            i = R.id.bold;
        } else {
            ImageView bulletedListView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.bulleted_list);
            if (bulletedListView == null) {
                i = R.id.bulleted_list;
            } else {
                LinearLayout rootLayout = (LinearLayout) toolbarView;
                ImageView draftsView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.drafts);
                if (draftsView == null) {
                    i = R.id.drafts;
                } else {
                    ImageView imageOptionView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.image);
                    if (imageOptionView == null) {
                        i = R.id.image;
                    } else {
                        ImageView italicView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.italic);
                        if (italicView == null) {
                            i = R.id.italic;
                        } else {
                            ImageView linkView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.link);
                            if (linkView == null) {
                                i = R.id.link;
                            } else {
                                ImageView linkAppView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.link_app);
                                if (linkAppView == null) {
                                    i = R.id.link_app;
                                } else {
                                    ImageView numberedListView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.numbered_list);
                                    if (numberedListView == null) {
                                        i = R.id.numbered_list;
                                    } else {
                                        ImageView previewView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.preview);
                                        if (previewView == null) {
                                            i = R.id.preview;
                                        } else {
                                            ImageView quoteView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.quote);
                                            if (quoteView == null) {
                                                i = R.id.quote;
                                            } else {
                                                ImageView settingsView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.settings);
                                                if (settingsView == null) {
                                                    i = R.id.settings;
                                                } else {
                                                    ImageView spoilerView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.spoiler);
                                                    if (spoilerView == null) {
                                                        i = R.id.spoiler;
                                                    } else {
                                                        // The spongebob view fills the sarcasm position of
                                                        // EditTextHelper.
                                                        ImageView spongebobView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.spongebob);
                                                        if (spongebobView == null) {
                                                            i = R.id.spongebob;
                                                        } else {
                                                            ImageView strikethroughView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.strikethrough);
                                                            if (strikethroughView == null) {
                                                                i = R.id.strikethrough;
                                                            } else {
                                                                ImageView textEmojisView = (ImageView) ViewBindingUtils.findChildViewById(toolbarView, R.id.text_emojis);
                                                                if (textEmojisView == null) {
                                                                    i = R.id.text_emojis;
                                                                } else {
                                                                    // Same scroll-listener rule as the custom path,
                                                                    // applied only once every required child has been
                                                                    // found.
                                                                    final View scrollView = viewGroup instanceof HorizontalScrollView ? (HorizontalScrollView) viewGroup : null;
                                                                    if (scrollView != null && !layoutPrefs.booleanDelegate.getValue(layoutPrefs, UserPreferences.delegatedProperties[1])) {
                                                                        scrollView.addOnLayoutChangeListener(new ScrollLayoutChangeListener(this, scrollView, (byte) 4));
                                                                    }
                                                                    // Unlike the custom path, callbacks passes through
                                                                    // Objects.requireNonNull here, so a null callbacks
                                                                    // throws NullPointerException on this path only.
                                                                    return new EditTextHelper(previewView, draftsView, textEmojisView, spoilerView, boldView, italicView, strikethroughView, quoteView, linkView, bulletedListView, numberedListView, spongebobView, imageOptionView, linkAppView, settingsView, Objects.requireNonNull(this.callbacks));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName yields the full
        // package:type/entry name of the missing id, and null is returned if Errors.fail returns.
        Errors.fail("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(i)));
        return null;
    }
}
