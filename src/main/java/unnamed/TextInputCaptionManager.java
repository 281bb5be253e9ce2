/*
 * Manages the caption row under a TextInputLayout, where an error text and a helper text take
 * turns. addCaptionView builds the row on first use: a horizontal LinearLayout appended to the
 * input layout, whose weighted FrameLayout stacks the error and helper views while other views go
 * after it. Caption states are 0 for none, 1 for error and 2 for helper. refreshCaption and
 * setCaptionState move between states, cross-fading and sliding the views when the field is laid
 * out and enabled, or swapping visibility at once otherwise. captionCurrentState, captionNextState
 * and captionAnimator carry the shared state across these calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.fdroid.R;

import java.util.ArrayList;

public final class TextInputCaptionManager {
    /**
     * Caption state now on screen: 0 none, 1 error, 2 helper, matching getCaptionViewForState.
     */
    public int captionCurrentState;
    /**
     * State to move to; refreshCaption may rewrite it when leaving the error state.
     */
    public int captionNextState;
    public FrameLayout captionFrame;
    public LinearLayout captionLayout;
    /**
     * Views added through addCaptionView minus those removed; the row is hidden when this drops to
     * 0.
     */
    public int captionViewCount;
    public final Context context;
    /**
     * Pixel distance above its resting place from which a newly shown caption slides in, read from
     * a dimension resource.
     */
    public final float translationYOffset;
    public boolean errorEnabled;
    public CaptionTextView errorTextView;
    public CharSequence errorText;
    public int errorTextAppearance;
    public final TextInputLayout textInputLayout;
    public CharSequence pendingCaptionText;
    /**
     * Most recent animator set built by setCaptionState, kept so cancelAnimator can stop it.
     */
    public AnimatorSet captionAnimator;
    public CharSequence helperText;
    public CaptionTextView helperTextView;
    public boolean helperTextEnabled;
    public int helperTextAppearance;
    public ColorStateList helperTextColor;
    public Typeface typeface;
    public ColorStateList errorTextColor;
    public int textAppearanceId;
    public final int shortAnimDuration;
    public final int mediumAnimDuration;
    public final int fastAnimationDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedDecelerateInterpolator;
    public final TimeInterpolator emphasizedInterpolator;

    public TextInputCaptionManager(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        this.translationYOffset = context
                .getResources()
                .getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        // Each duration reads a theme attribute and passes the third argument as the default, and
        // setDuration later uses it in milliseconds. shortAnimDuration and fastAnimationDuration
        // read the same attribute with different defaults.
        this.shortAnimDuration =
                ThemeUtils.resolveThemeDuration(
                        context,
                        R.attr.motionDurationShort4,
                        217);
        this.mediumAnimDuration =
                ThemeUtils.resolveThemeDuration(
                        context,
                        R.attr.motionDurationMedium4,
                        167);
        this.fastAnimationDuration =
                ThemeUtils.resolveThemeDuration(
                        context,
                        R.attr.motionDurationShort4,
                        167);
        this.emphasizedDecelerateInterpolator =
                ThemeUtils.resolveThemeInterpolator(
                        context,
                        R.attr.motionEasingEmphasizedDecelerateInterpolator,
                        Interpolators.DECELERATE);
        // Reads the same theme attribute as emphasizedDecelerateInterpolator, but falls back to
        // linear instead of decelerating.
        this.emphasizedInterpolator =
                ThemeUtils.resolveThemeInterpolator(
                        context,
                        R.attr.motionEasingEmphasizedDecelerateInterpolator,
                        Interpolators.LINEAR);
        this.linearInterpolator =
                ThemeUtils.resolveThemeInterpolator(
                        context,
                        R.attr.motionEasingLinearInterpolator,
                        Interpolators.LINEAR);
    }

    /**
     * Creates the row and frame only on the first call, and later calls reuse them. Padding is
     * synced at once if the edit text already exists; otherwise updateCaptionPadding must run
     * later.
     */
    public final void addCaptionView(CaptionTextView captionTextView, int index) {
        LinearLayout.LayoutParams params;
        if (captionLayout == null && captionFrame == null) {
            captionLayout = new LinearLayout(context);
            captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the input
            // layout.
            textInputLayout.addView(captionLayout, -1, -2);

            captionFrame = new FrameLayout(context);
            // Zero width with weight 1 lets the frame take all the space left after any trailing
            // views.
            params =
                    new LinearLayout.LayoutParams(0, -2, 1);
            captionLayout.addView(captionFrame, params);
            if (textInputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }

        // Indexes 0 and 1 share the frame and overlap, so only alpha and visibility tell them
        // apart; any other index goes after the frame at its natural size.
        if (index == 0 || index == 1) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionTextView);
        } else {
            params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            captionLayout.addView(captionTextView, params);
        }

        captionLayout.setVisibility(View.VISIBLE);
        captionViewCount++;
    }

    /**
     * Aligns the caption text with the edit text's own start and end padding, or uses fixed
     * dimensions under a large font scale; bottom padding is always 0. Does nothing until both the
     * row and the edit text exist.
     */
    public final void updateCaptionPadding() {

        Context context = this.context;

        if (this.captionLayout == null || textInputLayout.getEditText() == null) {
            return;
        }

        EditText editText = textInputLayout.getEditText();
        boolean isFontScaleLarge = PathNodeUtils.isLargeFontScale(context);
        LinearLayout captionLayout = this.captionLayout;
        int start =
                isFontScaleLarge
                        ? context.getResources()
                        .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
                        : editText.getPaddingStart();
        int top =
                isFontScaleLarge
                        ? context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top)
                        : context.getResources()
                        .getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
        int end =
                isFontScaleLarge
                        ? context.getResources()
                        .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
                        : editText.getPaddingEnd();
        captionLayout.setPaddingRelative(start, top, end, 0);
    }

    public final void cancelAnimator() {
        if (captionAnimator != null) {
            captionAnimator.cancel();
        }
    }

    public final void addFadeAnimators(
            ArrayList<Animator> animators,
            boolean enable,
            CaptionTextView captionView,
            int captionShownId,
            int captionNextId,
            int captionNewId) {

        // Skips captions that are absent or disabled, and any caption that is neither the one
        // being shown nor the one being hidden.
        if (captionView == null || !enable) {
            return;
        }
        if (captionShownId != captionNewId && captionShownId != captionNextId) {
            return;
        }
        // A caption that appears fades in over the medium duration with the emphasized
        // interpolator; one that disappears fades out over the fast duration with the linear
        // interpolator.
        boolean captionWillBeShown = captionNewId == captionShownId;
        float alpha = captionWillBeShown ? 1F : 0F;

        ObjectAnimator caption =
                ObjectAnimator.ofFloat(captionView, View.ALPHA, alpha);
        caption.setDuration(captionWillBeShown ? mediumAnimDuration : fastAnimationDuration);
        caption.setInterpolator(
                captionWillBeShown ? emphasizedInterpolator : linearInterpolator);
        // When another caption was showing, the incoming fade waits one fast duration so it starts
        // as the outgoing fade ends; coming from state 0 it starts at once.
        if (captionNewId == captionShownId && captionNextId != 0) {
            caption.setStartDelay(fastAnimationDuration);
        }
        animators.add(caption);

        // The same case also slides the caption from -translationYOffset to 0. For example, going
        // from error (1) to helper (2) gives the helper a delayed fade-in plus a slide, and the
        // error an undelayed fade-out.
        if (captionNewId == captionShownId && captionNextId != 0) {
            ObjectAnimator captionTranslationY =
                    ObjectAnimator.ofFloat(
                            captionView, View.TRANSLATION_Y, -translationYOffset, 0F);
            captionTranslationY.setDuration(shortAnimDuration);
            captionTranslationY.setInterpolator(emphasizedDecelerateInterpolator);
            captionTranslationY.setStartDelay(fastAnimationDuration);
            animators.add(captionTranslationY);
        }
    }

    /**
     * Maps a state to its view: 1 is error, 2 is helper, and anything else gives null, so callers
     * null-check the result.
     */
    public final TextView getCaptionViewForState(int captionState) {
        switch (captionState) {
            case 1:
                return errorTextView;
            case 2:
                return helperTextView;
            default:
                return null;
        }
    }

    /**
     * Clears the pending text and stops any running animation first, so two transitions never
     * overlap.
     */
    public final void refreshCaption() {
        pendingCaptionText = null;
        cancelAnimator();
        // Leaving the error state goes to the helper when it is enabled and has text, otherwise to
        // state 0; from any other state, captionNextState keeps its value.
        if (captionCurrentState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                captionNextState = 2;
            } else {
                captionNextState = 0;
            }
        }

        // Passing an empty string checks whether the error view's text differs from empty.
        setCaptionState(
                captionCurrentState, captionNextState, shouldAnimateCaptionChange(errorTextView, ""));
    }

    /**
     * Reverses addCaptionView: indexes 0 and 1 come out of the frame when it exists, and others
     * out of the row. The row is hidden once no views remain, and nothing happens before the row
     * exists.
     */
    public final void removeCaptionView(CaptionTextView textView, int index) {
        if (captionLayout == null) {
            return;
        }
        if ((index == 0 || index == 1) && captionFrame != null) {
            captionFrame.removeView(textView);
        } else {
            captionLayout.removeView(textView);
        }
        captionViewCount--;
        View lastView = captionLayout;
        if (captionViewCount == 0) {
            lastView.setVisibility(View.GONE);
        }
    }

    /**
     * Animates only when the field is laid out and enabled, and the state changes, the view is
     * missing, or its text differs from the message.
     */
    public final boolean shouldAnimateCaptionChange(CaptionTextView captionTextView, CharSequence captionMessage) {
        boolean fieldLaidOut = this.textInputLayout.isLaidOut();
        boolean inputEnabled = this.textInputLayout.isEnabled();
        return fieldLaidOut
                && inputEnabled
                && (this.captionNextState != this.captionCurrentState
                || captionTextView == null
                || !TextUtils.equals(captionTextView.getText(), captionMessage));
    }

    public final void setCaptionState(int previousCaptionState, int nextCaptionState, boolean animate) {
        // Equal states return before anything else, so the textInputLayout calls at the end are
        // skipped too.
        if (previousCaptionState == nextCaptionState) {
            return;
        }
        if (animate) {
            AnimatorSet captionAnimator = new AnimatorSet();
            this.captionAnimator = captionAnimator;
            ArrayList<Animator> animators = new ArrayList<>();
            // Helper animators are added before error ones, and all play together. Each call
            // passes the caption's own state id, then the previous state, then the next state.
            addFadeAnimators(
                    animators,
                    helperTextEnabled,
                    helperTextView,
                    2,
                    previousCaptionState,
                    nextCaptionState);
            addFadeAnimators(
                    animators,
                    errorEnabled,
                    errorTextView,
                    1,
                    previousCaptionState,
                    nextCaptionState);

            AnimatorSetCompat.playTogether(captionAnimator, animators);
            TextView currentCaptionView = getCaptionViewForState(previousCaptionState);
            TextView newCaptionView = getCaptionViewForState(nextCaptionState);

            // The listener receives both states and both views; captionCurrentState is not
            // assigned in this branch.
            captionAnimator.addListener(
                    new CaptionAnimatorListener(
                            this, nextCaptionState, currentCaptionView, previousCaptionState, newCaptionView));
            captionAnimator.start();
        } else {
            // Without animation, the incoming view is shown at full opacity and the outgoing one
            // is set INVISIBLE, so it keeps its space in the frame.
            if (nextCaptionState != 0) {
                TextView captionViewAfterAnimation = getCaptionViewForState(nextCaptionState);
                if (captionViewAfterAnimation != null) {
                    captionViewAfterAnimation.setVisibility(View.VISIBLE);
                    captionViewAfterAnimation.setAlpha(1.0F);
                }
            }
            if (previousCaptionState != 0) {
                TextView captionViewAfterAnimation = getCaptionViewForState(previousCaptionState);
                if (captionViewAfterAnimation != null) {
                    captionViewAfterAnimation.setVisibility(View.INVISIBLE);
                    // Leaving the error state also clears the error text.
                    if (previousCaptionState == 1) {
                        captionViewAfterAnimation.setText(null);
                    }
                }
            }
            // Only this branch records the new state here.
            captionCurrentState = nextCaptionState;
        }
        textInputLayout.t();
        textInputLayout.w(animate, false);
        textInputLayout.z();
    }
}
