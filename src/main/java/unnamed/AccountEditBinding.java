/*
 * Inflates R.layout.add_or_edit_post and keeps one typed reference per view, each found once by ID
 * so callers skip repeated lookups. The static inflate is the entry point. It inflates the layout
 * and optionally attaches it. It then resolves every ID through find and hands the views to the
 * constructor in parameter order. The three advanced-option views are assigned after construction.
 * Any ID missing from the inflated tree aborts inflation with a NullPointerException naming that
 * resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.view.CustomTextInputEditText;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

/**
 * Holds direct references to the views of one layout: the post editor, R.layout.add_or_edit_post.
 * getRoot returns rootView, which is separate from contentFrameLayout. The body is bodyEditText
 * (the app's markdown editor); postEditor holds the thumbnail URL and tagsEditText the language.
 */
public final class AccountEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputLayout bodyLayout;

  @NonNull
  public final TextInputEditText bodyEditText;

  @NonNull
  public final TextInputLayout communityInputLayout;

  @NonNull
  public final TextInputEditText communityEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout bottomBarFrameLayout;

  @NonNull
  public final MaterialDivider topDivider;

  @NonNull
  public final MaterialDivider middleDivider;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextInputEditText titleEditText;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Bound to the view with ID nsfw_switch.
   */
  @NonNull
  public final MaterialSwitch switchCompat;

  /**
   * Bound to R.id.text_format_toolbar.
   */
  @NonNull
  public final HorizontalScrollView chipScrollView;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final CustomTextInputEditText postEditor;

  /**
   * Bound to R.id.thumbnail_input_layout, the layout around postEditor.
   */
  @NonNull
  public final TextInputLayout postEditorLayout;

  @NonNull
  public final MaterialDivider bottomDivider;

  /**
   * Bound to R.id.submit_button.
   */
  @NonNull
  public final Button bottomSubmitBtn;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound to R.id.upload_image_button; previewImageView is the separate preview_image view.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout urlInputLayout;

  @NonNull
  public final TextInputEditText urlEditText;

  @NonNull
  public final TextInputLayout altTextInputLayout;

  @NonNull
  public final TextInputEditText altTextEditText;

  @NonNull
  public final TextView hintTextView;

  /**
   * Bound to R.id.image_card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView previewImageView;

  /**
   * Bound to R.id.language_input_layout, paired with tagsEditText.
   */
  @NonNull
  public final TextInputLayout tagsInputLayout;

  @NonNull
  public final TextInputEditText tagsEditText;

  /** The advanced options (thumbnail, alt text) are shown by showAdvancedButton under this title. */
  public TextView advancedOptionsTitle;

  /**
   * The constructor does not set this field or showAdvancedButton. inflate fills them right after
   * construction, so they stay null on an instance built with the constructor directly.
   */
  public MaterialDivider advancedOptionsDivider;

  public Button showAdvancedButton;

  public AccountEditBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout bodyLayout, @NonNull TextInputEditText bodyEditText,
      @NonNull TextInputLayout communityInputLayout, @NonNull TextInputEditText communityEditText,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout bottomBarFrameLayout,
      @NonNull MaterialDivider topDivider, @NonNull MaterialDivider middleDivider,
      @NonNull TextInputLayout titleInputLayout, @NonNull TextInputEditText titleEditText,
      @NonNull LoadingView loadingView, @NonNull MaterialSwitch switchCompat,
      @NonNull HorizontalScrollView chipScrollView, @NonNull Space startSpace,
      @NonNull Space endSpace, @NonNull CustomTextInputEditText postEditor,
      @NonNull TextInputLayout postEditorLayout, @NonNull MaterialDivider bottomDivider,
      @NonNull Button bottomSubmitBtn, @NonNull NestedScrollView scrollView,
      @NonNull ImageView imageView, @NonNull TextInputLayout urlInputLayout,
      @NonNull TextInputEditText urlEditText, @NonNull TextInputLayout altTextInputLayout,
      @NonNull TextInputEditText altTextEditText, @NonNull TextView hintTextView,
      @NonNull MaterialCardView cardView, @NonNull FrameLayout contentFrameLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView previewImageView,
      @NonNull TextInputLayout tagsInputLayout, @NonNull TextInputEditText tagsEditText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.bodyEditText = bodyEditText;
    this.communityInputLayout = communityInputLayout;
    this.communityEditText = communityEditText;
    this.recyclerView = recyclerView;
    this.bottomBarFrameLayout = bottomBarFrameLayout;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.titleInputLayout = titleInputLayout;
    this.titleEditText = titleEditText;
    this.loadingView = loadingView;
    this.switchCompat = switchCompat;
    this.chipScrollView = chipScrollView;
    this.startSpace = startSpace;
    this.endSpace = endSpace;
    this.postEditor = postEditor;
    this.postEditorLayout = postEditorLayout;
    this.bottomDivider = bottomDivider;
    this.bottomSubmitBtn = bottomSubmitBtn;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.urlInputLayout = urlInputLayout;
    this.urlEditText = urlEditText;
    this.altTextInputLayout = altTextInputLayout;
    this.altTextEditText = altTextEditText;
    this.hintTextView = hintTextView;
    this.cardView = cardView;
    this.contentFrameLayout = contentFrameLayout;
    this.toolbar = toolbar;
    this.previewImageView = previewImageView;
    this.tagsInputLayout = tagsInputLayout;
    this.tagsEditText = tagsEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false and added by hand afterwards, so the
   * returned root is the layout's own root rather than parent. Passing parent still lets the
   * inflater build layout params for that root. parent may be null only when attachToParent is
   * false, since addView is called on it otherwise.
   */
  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_or_edit_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root cast requires the layout's top element to be a FrameLayout. Each find result is
    // cast to the matching constructor parameter type, so an ID whose view has a different class
    // fails with a ClassCastException.
    AccountEditBinding binding = new AccountEditBinding((FrameLayout) root,
        find(root, R.id.body_layout), find(root, R.id.body_edit_text),
        find(root, R.id.community_input_layout), find(root, R.id.community_edit_text),
        find(root, R.id.recycler_view), find(root, R.id.bottom_bar),
        find(root, R.id.top_divider), find(root, R.id.middle_divider),
        find(root, R.id.title_input_layout), find(root, R.id.title_edit_text),
        find(root, R.id.loading_view), find(root, R.id.nsfw_switch),
        find(root, R.id.text_format_toolbar), find(root, R.id.start_space),
        find(root, R.id.end_space), find(root, R.id.thumbnail_edit_text),
        find(root, R.id.thumbnail_input_layout), find(root, R.id.bottom_divider),
        find(root, R.id.submit_button), find(root, R.id.scroll_view),
        find(root, R.id.upload_image_button), find(root, R.id.url_input_layout),
        find(root, R.id.url_edit_text), find(root, R.id.alt_text_input_layout),
        find(root, R.id.alt_text_edit_text), find(root, R.id.hint_text),
        find(root, R.id.image_card), find(root, R.id.content_frame),
        find(root, R.id.toolbar), find(root, R.id.preview_image),
        find(root, R.id.language_input_layout), find(root, R.id.language_edit_text));
    // These lookups also go through find, so these IDs are just as required as the constructor's.
    // A missing one throws before the binding is returned.
    binding.advancedOptionsTitle = find(root, R.id.advanced_options_title);
    binding.advancedOptionsDivider = find(root, R.id.advanced_options_divider);
    binding.showAdvancedButton = find(root, R.id.show_advanced_button);
    return binding;
  }

  /**
   * Searches root's descendants for id through ViewBindings.findChildViewById. The generic type is
   * unchecked here; the cast happens at each call site. A null result throws a
   * NullPointerException whose message carries the full resource name from getResourceName, so the
   * failing ID shows up in a crash report.
   */
  private static <V extends View> V find(View root, int id) {
    V view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
