/*
 * One TextWatcher shared by several search and input screens, with the mode byte choosing the
 * behavior and how target and source are cast. Modes 0 to 3 act in afterTextChanged: post text for
 * add-or-edit, hex color entry, community filtering and instance picking. Every other mode value
 * acts in onTextChanged instead and filters a language list.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.quarerix.summit.lemmy.createOrEditPost.AddOrEditPostFragment;
import com.quarerix.summit.lemmy.createOrEditPost.SearchSuggestionsAdapter;
import com.quarerix.summit.lemmy.instancePicker.InstancePickerAdapter;
import com.quarerix.summit.lemmy.instancePicker.InstancePickerDialogFragment;
import com.quarerix.summit.lemmy.instancePicker.InstancePickerViewModel;
import com.quarerix.summit.lemmy.languageSelect.LanguageSelectAdapter;
import com.quarerix.summit.main.communitiesPane.CommunitiesPaneAdapter;

public final class MultiModeTextWatcher implements TextWatcher {

    /**
     * Fixed at construction. It must match the types passed as target and source, since each
     * branch casts them without checks and a mismatch throws ClassCastException.
     */
    public final byte mode;

    public final Object target;
    public final Object source;

    public MultiModeTextWatcher(Object target, Object source, byte mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    /**
     * Only modes 0 to 3 do work here; any other mode falls into the empty default.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        switch (mode) {
            case 0:
                AddOrEditPostBinding binding = (AddOrEditPostBinding) this.source;
                AddOrEditPostFragment addOrEditPostFragment = (AddOrEditPostFragment) this.target;
                // A null editable is treated as empty text, so everything below sees a non-null
                // string.
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                SearchSuggestionsAdapter suggestionsAdapter = addOrEditPostFragment.searchAdapter;
                if (suggestionsAdapter != null) {
                    AddOrEditPostCallback callback = new AddOrEditPostCallback(binding, (byte) 14);
                    // The query is stored before refreshItems so the refresh filters by the new
                    // text.
                    suggestionsAdapter.query = text;
                    suggestionsAdapter.refreshItems(callback);
                }
                kotlinx.coroutines.flow.MutableStateFlow splitTextState = addOrEditPostFragment.getViewModel().splitText;
                // The text is split at '@' into at most 6 pieces and CollectionUtils.elementOrNull
                // picks one; when that yields null, an empty string is published instead.
                String splitText = (String) CollectionUtils.elementOrNull(StringUtils.split(text, new String[]{"@"}, 6));
                splitTextState.setValue(splitText != null ? splitText : "");
                // hasText changes only while the input field has focus; edits made while it is
                // unfocused leave the last value in place.
                if (binding.inputField.hasFocus()) {
                    kotlinx.coroutines.flow.MutableStateFlow hasTextState = addOrEditPostFragment.getViewModel().hasText;
                    // Blank text, such as three spaces, publishes false.
                    hasTextState.setValue(Boolean.valueOf(!StringUtils.isBlank(text)));
                }
                kotlinx.coroutines.flow.MutableStateFlow textState = addOrEditPostFragment.getViewModel().text;
                textState.setValue(text);
                return;
            case 1:
                ColorPickerPageListener colorPickerPageListener = (ColorPickerPageListener) this.target;
                Editable editableText = colorPickerPageListener.hexInput.getText();
                // When skipNextTextChange is set, this one change is ignored and the flag is
                // cleared below, so one programmatic write of the hex field does not feed back
                // into the picker. A null editable also clears the flag.
                if (editableText != null && !colorPickerPageListener.skipNextTextChange) {
                    String hex = editableText.toString();
                    // Only complete hex strings are parsed: 9 characters with alpha (for example
                    // #80FF0000), 7 without (for example #FF0000). Partial input such as #FF00 is
                    // ignored until it reaches full length.
                    if (hex.length() == (colorPickerPageListener.alphaEnabled ? 9 : 7)) {
                        try {
                            int color = Color.parseColor(hex);
                            ColorPickerPagerAdapter pagerAdapter = (ColorPickerPagerAdapter) this.source;
                            ((ColorPickerHost) pagerAdapter.pages.get(pagerAdapter.currentPosition)).getColorPicker().setColor(color, true);
                            colorPickerPageListener.updateColor(color, true);
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                    return;
                }
                colorPickerPageListener.skipNextTextChange = false;
                return;
            case 2:

                CommunitiesPaneAdapter communitiesAdapter = (CommunitiesPaneAdapter) this.target;
                // Unlike the other modes, a null editable here passes a null query, not an empty
                // string.
                String communitiesQuery = editable != null ? editable.toString() : null;
                CommunitiesPaneCallback communitiesCallback = new CommunitiesPaneCallback((CommunitiesPaneBinding) this.source, (byte) 4);
                communitiesAdapter.query = communitiesQuery;
                communitiesAdapter.refreshItems(communitiesCallback);
                return;
            case 3:
                InstancePickerDialogFragment instancePickerDialogFragment = (InstancePickerDialogFragment) this.target;
                String instanceQuery = "";
                if (editable != null) {
                    String editableString = editable.toString();
                    if (editableString != null) {
                        instanceQuery = editableString;
                    }
                }
                InstancePickerAdapter instanceAdapter = instancePickerDialogFragment.adapter;
                if (instanceAdapter != null) {
                    // The adapter is refreshed without setting a query on it; the query goes to
                    // the view model afterwards.
                    instanceAdapter.refreshItems(new InstancePickerCallback((InstancePickerBinding) this.source, (byte) 26));
                }
                ((InstancePickerViewModel) instancePickerDialogFragment.viewModel.getValue()).setQuery(instanceQuery);
                // hasQueryState becomes true for any non-empty text, whitespace included.
                instancePickerDialogFragment.hasQueryState.update(instanceQuery.length() > 0);
                return;
            default:
        }
    }

    private final void onEditableUnused(android.text.Editable param) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
    private final void onTextUnusedB(int n, int n2, int n3, java.lang.CharSequence unused)
    {
    }
    private final void onTextUnusedC(int n4, int n5, int n6, java.lang.CharSequence unused2)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String text;
        // Modes 0 to 3 return at once here, because their work is done in afterTextChanged.
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
            case 3:
                return;
            // Every other mode value filters the language list on each change, before
            // afterTextChanged runs.
            default:
                LanguageSelectAdapter languageAdapter = (LanguageSelectAdapter) this.target;
                if (charSequence != null) {
                    text = charSequence.toString();
                } else {
                    text = null;
                }
                // Null input becomes an empty query, so the adapter always gets a string.
                if (text == null) {
                    text = "";
                }
                LanguageSelectCallback languageCallback = new LanguageSelectCallback((LanguageSelectBinding) this.source, (byte) 15);
                languageAdapter.query = text;
                languageAdapter.refreshItems(languageCallback);
        }
    }
    private final void onTextUnusedD (int n7, int n8, int n9, java.lang.CharSequence unused3)
    {

    }
    private final void onTextUnusedE(int n10, int n11, int n12, java.lang.CharSequence unused4)
    {
    }

    private final void onTextUnusedF(int n13, int n14, int n15, java.lang.CharSequence unused5)
    {
    }

    private final void onTextUnusedG(int n16, int n17, int n18, java.lang.CharSequence unused6)
    {
    }
    private final void onTextUnusedH(int n19, int n20, int n21, java.lang.CharSequence unused7)
    {
    }

}
