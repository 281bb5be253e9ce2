/*
 * Builds and updates a MaterialButton's background from the style values held in its fields.
 * createBackground assembles a RippleDrawable whose content is an InsetDrawable around a two-layer
 * stack, with a surface-stroke shape below the main filled and stroked shape and a third shape as
 * the ripple mask. getShapeDrawable reaches back into that stack, so it and the update methods
 * find nothing until createBackground has run. setInsets rebuilds the background unless
 * backgroundOverwritten is set, and shifts the button padding by the change in each inset.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;
import com.quarerix.summit.fdroid.R;

import java.lang.ref.WeakReference;

public final class MaterialButtonHelper
{
    public ShapeAppearanceModel shapeAppearance;
    public BufferPool bufferPool;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public MaterialShapeDrawable maskLayer;
    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public int rippleAlpha;
    public boolean useSurfaceColor;
    public boolean backgroundOverwritten;
    public boolean shapeOverridden;
    public boolean rippleEnabled;
    public final MaterialButton button;
    public GradientFactory gradientFactory;
    
    /**
     * Starts with the ripple enabled, and with the surface-color, background-overwritten and
     * shape-overridden flags off.
     */
    public MaterialButtonHelper(final MaterialButton button, final GradientFactory gradientFactory) {
        this.useSurfaceColor = false;
        this.backgroundOverwritten = false;
        this.shapeOverridden = false;
        this.rippleEnabled = true;
        this.button = button;
        this.gradientFactory = gradientFactory;
    }
    
    /**
     * Layer 0 of the ripple is the inset content; inside it, index 0 is the surface layer and
     * index 1 the main shape. Returns null when no ripple exists yet or it has no layers.
     */
    public final MaterialShapeDrawable getShapeDrawable(final boolean surfaceLayer) {
        final LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0);
        }
        return null;
    }
    
    public final void setInsets(final int insetLeft, final int insetTop, final int insetRight, final int insetBottom) {
        final MaterialButton button = this.button;
        final int paddingStart = button.getPaddingStart();
        final int paddingTop = button.getPaddingTop();
        final int paddingEnd = button.getPaddingEnd();
        final int paddingBottom = button.getPaddingBottom();
        // Old insets are read before the fields are overwritten, so the padding change below can
        // use the difference.
        final int insetLeft2 = this.insetLeft;
        final int insetTop2 = this.insetTop;
        final int insetRight2 = this.insetRight;
        final int insetBottom2 = this.insetBottom;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
        if (!this.backgroundOverwritten) {
            this.createBackground();
        }
        // Padding moves by new minus old inset: paddingStart 16, old insetLeft 4 and new insetLeft
        // 6 give 18. Left and right insets are added to the start and end paddings.
        button.setPaddingRelative(paddingStart + insetLeft - insetLeft2, paddingTop + insetTop - insetTop2, paddingEnd + insetRight - insetRight2, paddingBottom + insetBottom - insetBottom2);
    }
    
    public final void createBackground() {
        // The main layer carries the button's tint and stroke; a null tintMode leaves the
        // drawable's own mode in place.
        final MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.gradientFactory);
        final ShapeAppearanceModel shapeAppearance = this.shapeAppearance;
        if (shapeAppearance != null) {
            materialShapeDrawable.applyShapeAppearance(shapeAppearance);
        }
        final BufferPool bufferPool = this.bufferPool;
        if (bufferPool != null) {
            materialShapeDrawable.bufferPool = bufferPool;
        }
        final MaterialButton button = this.button;
        final Context context = button.getContext();
        materialShapeDrawable.initWithContext(context);
        materialShapeDrawable.setTintList(this.tintList);
        final PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            materialShapeDrawable.setTintMode(tintMode);
        }
        materialShapeDrawable.setStrokeWidth(this.strokeWidth);
        materialShapeDrawable.setStrokeColor(this.strokeColor);
        final MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.gradientFactory);
        final ShapeAppearanceModel shapeAppearance2 = this.shapeAppearance;
        if (shapeAppearance2 != null) {
            materialShapeDrawable2.applyShapeAppearance(shapeAppearance2);
        }
        // The surface layer has a transparent fill; its stroke, the same width as the main stroke,
        // uses colorSurface when useSurfaceColor is set and transparent 0 otherwise.
        materialShapeDrawable2.setTint(0);
        int tint;
        if (this.useSurfaceColor) {
            tint = MaterialColors.getColor(button.getContext(), ThemeUtils.resolveAttribute(button, R.attr.colorSurface));
        }
        else {
            tint = 0;
        }
        materialShapeDrawable2.setStrokeWidth(this.strokeWidth);
        materialShapeDrawable2.setStrokeColor(ColorStateList.valueOf(tint));
        final MaterialShapeDrawable maskLayer = new MaterialShapeDrawable(this.gradientFactory);
        this.maskLayer = maskLayer;
        final ShapeAppearanceModel shapeAppearance3 = this.shapeAppearance;
        if (shapeAppearance3 != null) {
            maskLayer.applyShapeAppearance(shapeAppearance3);
        }
        // The mask is tinted -1, opaque white, so the ripple is bounded by the full shape.
        this.maskLayer.setTint(-1);
        final ColorStateList rippleColor = RippleColorUtils.sanitize(this.rippleColor);
        // The surface layer comes first, so it is drawn beneath the main shape.
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { materialShapeDrawable2, materialShapeDrawable });
        final InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.rippleDrawable = new RippleDrawable(rippleColor, insetDrawable, this.maskLayer);
        FocusRingDrawable.f(context, this.rippleDrawable, null);
        button.setInternalBackground(this.rippleDrawable);
        // Only after installation does the main layer get the ripple alpha and the button's
        // current drawable state.
        final MaterialShapeDrawable shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setRippleAlpha(this.rippleAlpha);
            shapeDrawable.setState(button.getDrawableState());
        }
        final FocusRingDrawable focusRing = FocusRingDrawable.c(button.getBackground());
        if (focusRing != null) {
            focusRing.A = new WeakReference<>(shapeDrawable);
        }
    }
    
    public final void updateShapeAppearance() {
        // Reapplies gradientFactory and, when non-null, shapeAppearance to both layers and the
        // mask; a null shapeAppearance leaves each layer's current shape.
        final MaterialShapeDrawable shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setGradientFactory(this.gradientFactory);
            final ShapeAppearanceModel shapeAppearance = this.shapeAppearance;
            if (shapeAppearance != null) {
                shapeDrawable.applyShapeAppearance(shapeAppearance);
            }
        }
        final MaterialShapeDrawable shapeDrawable2 = this.getShapeDrawable(true);
        if (shapeDrawable2 != null) {
            shapeDrawable2.setGradientFactory(this.gradientFactory);
            final ShapeAppearanceModel shapeAppearance2 = this.shapeAppearance;
            if (shapeAppearance2 != null) {
                shapeDrawable2.applyShapeAppearance(shapeAppearance2);
            }
        }
        final LayerDrawable rippleDrawable = this.rippleDrawable;
        Drawable drawable;
        ShapeClipDrawable shapeClipDrawable;
        // The mask is found by android.R.id.mask, the id RippleDrawable gives to the mask passed
        // to its constructor.
        if (rippleDrawable != null && (drawable = rippleDrawable.findDrawableByLayerId(android.R.id.mask)) instanceof ShapeClipDrawable) {
            shapeClipDrawable = (ShapeClipDrawable)drawable;
        }
        else {
            shapeClipDrawable = null;
        }
        if (shapeClipDrawable != null) {
            if (shapeClipDrawable instanceof MaterialShapeDrawable) {
                final MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable)shapeClipDrawable;
                materialShapeDrawable.setGradientFactory(this.gradientFactory);
                final ShapeAppearanceModel shapeAppearance3 = this.shapeAppearance;
                if (shapeAppearance3 != null) {
                    materialShapeDrawable.applyShapeAppearance(shapeAppearance3);
                }
            }
            else {
                // A mask that clips by shape but isn't a MaterialShapeDrawable gets a fresh model
                // from gradientFactory instead.
                shapeClipDrawable.setShapeAppearanceModel(this.gradientFactory.createModel());
            }
        }
    }
    
    /**
     * Despite the name, only stroke widths and colors are refreshed; fills are untouched.
     */
    public final void updateTint() {
        int tint = 0;
        final MaterialShapeDrawable shapeDrawable = this.getShapeDrawable(false);
        final MaterialShapeDrawable shapeDrawable2 = this.getShapeDrawable(true);
        if (shapeDrawable != null) {
            final ColorStateList strokeColor = this.strokeColor;
            shapeDrawable.setStrokeWidth(this.strokeWidth);
            shapeDrawable.setStrokeColor(strokeColor);
            // The surface layer is refreshed only when the main layer exists, using the same
            // colorSurface-or-transparent rule as createBackground.
            if (shapeDrawable2 != null) {
                if (this.useSurfaceColor) {
                    final MaterialButton button = this.button;
                    tint = MaterialColors.getColor(button.getContext(), ThemeUtils.resolveAttribute(button, R.attr.colorSurface));
                }
                shapeDrawable2.setStrokeWidth(this.strokeWidth);
                shapeDrawable2.setStrokeColor(ColorStateList.valueOf(tint));
            }
        }
    }
}
