/*
 * Radio button that reads a tint, a ripple color and a theme-colors flag from styled attributes.
 * It can also build a button tint from the theme's activated, on-surface and surface colors. The
 * constructor wraps the context with a theme overlay before the superclass sees it. It then
 * applies attribute 0 as the button tint and attribute 1 as the ripple color, and stores attribute
 * 2 as the flag. The theme tint is built once and cached. It is applied on attach only when the
 * flag is set and no tint is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.quarerix.summit.fdroid.R;

public final class MaterialRadioButton
	extends MaterialCompoundButton {
	/**
	 * Each color comes from DrawingUtils.layer on the surface color with a factor. Enabled and
	 * checked uses the activated color at 1.0. Enabled and unchecked uses on-surface at 0.54. Both
	 * disabled states use on-surface at 0.38. These four follow the row order of STATES.
	 */
	private ColorStateList getMaterialThemeColorsTintList() {
		if (themeTintList == null) {
			int[][] states = STATES;
			Context context = getContext();
			int colorControlActivated = ScopeVisitor.resolveAttribute(this, R.attr.colorControlActivated);
			int color = DrawingUtils.getColor(context, colorControlActivated);
			Context context2 = getContext();
			int colorOnSurface = ScopeVisitor.resolveAttribute(this, R.attr.colorOnSurface);
			int color2 = DrawingUtils.getColor(context2, colorOnSurface);
			Context context3 = getContext();
			int colorSurface = ScopeVisitor.resolveAttribute(this, R.attr.colorSurface);
			int surface = DrawingUtils.getColor(context3, colorSurface);
			int color3 = DrawingUtils.layer(surface, 1.0F, color);
			int color4 = DrawingUtils.layer(surface, 0.54F, color2);
			int color5 = DrawingUtils.layer(surface, 0.38F, color2);
			int color6 = DrawingUtils.layer(surface, 0.38F, color2);
			themeTintList = new ColorStateList(states, new int[]{color3, color4, color5, color6});
		}
		return themeTintList;
	}

	private void setRippleColor(ColorStateList rippleColor) {
		if (rippleColor != null) {
			Drawable background = getBackground();
			// A background inside a DrawableWrapper is unwrapped one level, so a wrapped ripple
			// still gets the color. Any other background is left alone.
			if (background instanceof DrawableWrapper) {
				background = ((DrawableWrapper) background).getDrawable();
			}
			if (background instanceof RippleDrawable) {
				((RippleDrawable) background).setColor(rippleColor);
			}
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The flag from the constructor takes effect only when no tint is set, so a tint from
		// attribute 0 or from setButtonTintList wins.
		if (useMaterialThemeColors && getButtonTintList() == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		if (useMaterialThemeColors) {
			setButtonTintList(getMaterialThemeColorsTintList());
		} else {
			// Turning the flag off clears the tint rather than restoring the tint from attribute
			// 0.
			setButtonTintList(null);
		}
	}

	public MaterialRadioButton(Context baseContext, AttributeSet attrs) {
		super(
				ThemeOverlays.wrap(
						baseContext,
						attrs,
						R.attr.radioButtonStyle,
						R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
				attrs);
		Context context = getContext();
		// Uses the same default attribute and style as the overlay, so unset values come from the
		// radio button style.
		TypedArray helper = StyledAttributes.obtain(context, attrs, Styleables.MATERIAL_RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, new int[0]);
		if (helper.hasValue(0)) {
			ColorStateList mG = PathNodeUtils.getColorStateList(context, helper, 0);
			setButtonTintList(mG);
		}
		if (helper.hasValue(1)) {
			ColorStateList mG2 = PathNodeUtils.getColorStateList(context, helper, 1);
			setRippleColor(mG2);
		}
		useMaterialThemeColors = helper.getBoolean(2, false);
		// Releases the TypedArray; it must not be read after this.
		helper.recycle();
	}

	public ColorStateList themeTintList;

	public boolean useMaterialThemeColors;

	/**
	 * Rows must stay in the same order as the colors in getMaterialThemeColorsTintList. A
	 * ColorStateList uses the first row whose states match, and a negative id means that state
	 * must be absent.
	 */
	public static final int[][] STATES = new int[][] {
			new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
			new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
			new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
			new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
	};
}
