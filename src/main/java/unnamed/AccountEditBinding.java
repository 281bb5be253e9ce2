package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.view.CustomTextInputEditText;
import com.quarerix.summit.view.LoadingView;

/**
 * Holds direct references to the views of one layout. getRoot returns rootView, which is separate
 * from contentFrameLayout.
 */
public final class AccountEditBinding implements RootBinding {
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

  @NonNull
  public final MaterialSwitch switchCompat;

  @NonNull
  public final HorizontalScrollView chipScrollView;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final CustomTextInputEditText postEditor;

  @NonNull
  public final TextInputLayout postEditorLayout;

  @NonNull
  public final MaterialDivider bottomDivider;

  @NonNull
  public final Button bottomSubmitBtn;

  @NonNull
  public final NestedScrollView scrollView;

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

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextInputLayout tagsInputLayout;

  @NonNull
  public final TextInputEditText tagsEditText;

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
    // The outer FrameLayout, to be attached by whoever inflated the binding.
    return rootView;
  }
}
