/*
 * Builds alert dialogs from the Material alert dialog theme, drawing a shape background inside
 * inset margins. The constructor reads four inset sizes and a fill color from the theme, with
 * library dimension resources and the surface color as fallbacks, and prepares the background
 * drawable. create() wraps that drawable in an InsetDrawable as the window background and installs
 * a touch listener that gets the same insets. setTitleRes, setMessageRes and setNeutralButton
 * always use fixed strings whatever id is passed, while the with* methods forward the caller's id
 * to the base class.
 */
package unnamed;

import android.content.Context;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.quarerix.summit.fdroid.R;

public final class InsetAlertDialogBuilder extends AlertDialogBuilder {
    public final MaterialShapeDrawable background;
    public final Rect insets;

    /**
     * Layers the Material overlay style onto the context, then adds the materialAlertDialogTheme
     * theme when it resolves to a nonzero id. A missing attribute gives 0, so only the overlay
     * wrapper is returned.
     */
    private static Context themedContext(Context context) {
        TypedValue typedValue = ScopeVisitor.resolveAttribute(context.getTheme(), R.attr.materialAlertDialogTheme);
        int i = typedValue == null ? 0 : typedValue.data;
        Context wrapped = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, new int[0]);
        return i != 0 ? new ThemedContextWrapper(wrapped, i) : wrapped;
    }

    /**
     * Does the same lookup as themedContext and returns the theme id, or 0 when the attribute is
     * absent; the result is passed to the base builder.
     */
    private static int overlayThemeResId(Context context) {
        TypedValue typedValue = ScopeVisitor.resolveAttribute(context.getTheme(), R.attr.materialAlertDialogTheme);
        if (typedValue == null) {
            return 0;
        }
        return typedValue.data;
    }

    @Override
    public final AlertDialogBuilder setIcon(Drawable drawable) {
        // Stores the drawable directly in params and returns this for chaining.
        params.icon = drawable;
        return this;
    }

    @Override
    public final void setMessageRes(int i) {
        // The id passed in is ignored.
        super.setMessageRes(R.string.auth_required_body);
    }

    @Override
    public final void setMessageText(CharSequence charSequence) {
        params.message = charSequence;
    }

    @Override
    public final AppAlertDialog create() {
        AppAlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable materialShapeDrawable = this.background;
        // Only a non-null background receives the decor view's elevation.
        if (materialShapeDrawable != null) {
            materialShapeDrawable.t(decorView.getElevation());
        }
        Rect rect = this.insets;
        // The InsetDrawable draws the background inside the inset margins rather than across the
        // whole window.
        window.setBackgroundDrawable(new InsetDrawable(materialShapeDrawable, rect.left, rect.top, rect.right, rect.bottom));
        // The listener receives the same Rect instance that sets the background insets.
        decorView.setOnTouchListener(new OutsideTouchDismisser(dialog, rect));
        return dialog;
    }

    @Override
    public final AlertDialogBuilder setPositiveText(CharSequence charSequence, PreferenceDialogFragmentCompat preferenceDialogFragmentCompat) {
        super.setPositiveText(charSequence, preferenceDialogFragmentCompat);
        return this;
    }

    @Override
    public final void setNeutralButton(int i, DialogInterface.OnClickListener onClickListener) {
        // Any id passed in is replaced by the fixed proceed_anyways label.
        super.setNeutralButton(R.string.proceed_anyways, onClickListener);
    }

    @Override
    public final AlertDialogBuilder setNegativeText(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        super.setNegativeText(charSequence, onClickListener);
        return this;
    }

    @Override
    public final void setTitleRes(int i) {
        super.setTitleRes(R.string.auth_required_title);
    }

    /**
     * The with* methods reach the base setters directly, getting past the fixed strings set by the
     * overrides.
     */
    public final void withMessageRes(int i) {
        super.setMessageRes(i);
    }

    public final InsetAlertDialogBuilder withNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        // The cast relies on the base setter returning this builder.
        return (InsetAlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    public final void withNeutralButton(int i, DialogInterface.OnClickListener onClickListener) {
        super.setNeutralButton(i, onClickListener);
    }

    public final InsetAlertDialogBuilder withPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (InsetAlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    public final InsetAlertDialogBuilder withTitle(CharSequence charSequence) {
        return (InsetAlertDialogBuilder) super.setTitle(charSequence);
    }

    public final void withTitleRes(int i) {
        super.setTitleRes(i);
    }

    public final InsetAlertDialogBuilder withCustomView(ViewGroup viewGroup) {
        return (InsetAlertDialogBuilder) super.setView(viewGroup);
    }

    @Override
    public final AlertDialogBuilder setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (InsetAlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    @Override
    public final AlertDialogBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (InsetAlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    @Override
    public final AlertDialogBuilder setTitle(CharSequence charSequence) {
        return (InsetAlertDialogBuilder) super.setTitle(charSequence);
    }

    @Override
    public final AlertDialogBuilder setView(View view) {
        return (InsetAlertDialogBuilder) super.setView(view);
    }

    public InsetAlertDialogBuilder(Context context, int i) {
        super(themedContext(context), overlayThemeResId(context));
        MaterialShapeDrawable materialShapeDrawable;
        int left;
        // getContext returns the themed context handed to super, so the attributes below resolve
        // against the overlay theme.
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        int[] defaultAttrs = new int[0];
        ThemeChecks.checkTheme(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        ThemeChecks.checkAttributes(context2, null, StyleableAttrs.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, defaultAttrs);
        // Indices 2, 3, 1 and 0 are read as start, top, end and bottom, going by their fallback
        // dimension resources; each uses the library default when the theme leaves it unset.
        TypedArray attributes = context2.obtainStyledAttributes(null, StyleableAttrs.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int dimensionPixelSize = attributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = attributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = attributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = attributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled before the second TypedArray is obtained from the same styleable.
        attributes.recycle();
        // Start and end insets trade sides in right-to-left layouts.
        if (context2.getResources().getConfiguration().getLayoutDirection() == 1) {
            // Example with start 24 and end 16: left-to-right gives Rect(24, top, 16, bottom),
            // while right-to-left keeps 24 in dimensionPixelSize and gives Rect(16, top, 24,
            // bottom).
            left = dimensionPixelSize3;
        } else {
            left = dimensionPixelSize;
            dimensionPixelSize = dimensionPixelSize3;
        }
        this.insets = new Rect(left, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize4);
        // The theme's colorSurface is the fallback fill color.
        int surfaceColor = DrawingUtils.getColor(context2, ScopeVisitor.resolveOrThrow(R.attr.colorSurface, context2, InsetAlertDialogBuilder.class.getCanonicalName()));
        TypedArray colorAttributes = context2.obtainStyledAttributes(null, StyleableAttrs.materialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // The attribute at index 4, when present, overrides the surface color.
        int color = colorAttributes.getColor(4, surfaceColor);
        colorAttributes.recycle();
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        materialShapeDrawable2.initializeElevationOverlay(context2);
        materialShapeDrawable2.u(ColorStateList.valueOf(color));
        // dialogCornerRadius is read only on API 28 and later.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION; only a non-negative dimension replaces the
            // corners, otherwise the style's shape is kept.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                materialShapeDrawable2.setShapeAppearanceModel(materialShapeDrawable2.d.a.a(dimension));
            }
            materialShapeDrawable = materialShapeDrawable2;
        } else {
            materialShapeDrawable = materialShapeDrawable2;
        }
        // Both branches assign the same drawable, so background is non-null once construction
        // ends.
        this.background = materialShapeDrawable;
    }
}
