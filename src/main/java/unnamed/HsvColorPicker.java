/*
 * Lets the user build a colour with hue, saturation and brightness sliders on top of the base
 * picker's alpha handling. inflateLayout must run first, because it binds the sliders and attaches
 * one shared listener to them. Until then, every accessor throws through
 * Checks.throwUninitialized. updateColor splits an ARGB int into slider values, getColor joins the
 * slider values back into an ARGB int, and updateGradients repaints each track to preview the
 * colours it would produce. Hue is kept in degrees, and saturation and brightness are kept scaled
 * to 0..255.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.quarerix.summit.fdroid.R;

public final class HsvColorPicker extends BaseColorPicker {
    /**
     * Holds degrees straight from Color.colorToHSV, 0 to 360, with no scaling.
     */
    public Slider hue;
    public TextView hueValueText;
    public Slider saturation;
    public TextView saturationValueText;
    public Slider brightness;
    public TextView brightnessValueText;
    /**
     * Set only through setName, which rejects null.
     */
    public String name;

    @Override
    public void updateColor(int color, boolean computeNamedColor) {
        // For example, 0x80FF0000 gives an alpha of 128.
        int alpha = Color.alpha(color);

        // The alpha slider may be absent and is skipped, while the HSV sliders below are required.
        Slider slider = this.alphaSlider;
        if (slider != null) {
            slider.setValue((float) alpha);
        }
        updateAlpha();

        Slider slider2 = this.hue;
        if (slider2 == null) {
            Checks.throwUninitialized("hue");
            throw null;
        }
        Slider slider3 = this.saturation;
        if (slider3 == null) {
            Checks.throwUninitialized("saturation");
            throw null;
        }
        Slider slider4 = this.brightness;
        if (slider4 == null) {
            Checks.throwUninitialized("brightness");
            throw null;
        }

        // Slider order matches the array order from colorToHSV: hue, saturation, value.
        Slider[] sliders = new Slider[]{slider2, slider3, slider4};
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation and value arrive as 0..1 and are scaled to the sliders' 0..255 range without
        // rounding, so 0.5 becomes 127.5.
        hsv[1] *= 255.0f;
        hsv[2] *= 255.0f;

        for (int i2 = 0; i2 < 3; i2++) {
            sliders[i2].setValue(hsv[i2]);
        }
        // Gradients are rebuilt once, after all three sliders hold the new colour.
        updateGradients();
    }

    @Override
    public void inflateLayout() {
        LayoutInflater from = LayoutInflater.from(getContext());

        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // one child of this view.
        View content = from.inflate(R.layout.colorpicker_layout_hsv_picker, this, false);
        addView(content);

        // Tracks the id currently being looked up, so on failure the report names the first view
        // that could not be found.
        int resourceMissingId = R.id.alpha;

        Slider alpha = (Slider) ViewFinder.findChildView(content, R.id.alpha);
        if (alpha != null) {

            resourceMissingId = R.id.alphaInt;
            TextView textView = (TextView) ViewFinder.findChildView(content, R.id.alphaInt);
            if (textView != null) {

                resourceMissingId = R.id.alphaLayout;
                LinearLayout alphaLayout = (LinearLayout) ViewFinder.findChildView(content, R.id.alphaLayout);
                if (alphaLayout != null) {

                    resourceMissingId = R.id.brightness;
                    Slider brightness = (Slider) ViewFinder.findChildView(content, R.id.brightness);
                    if (brightness != null) {

                        resourceMissingId = R.id.brightnessInt;
                        TextView textView2 = (TextView) ViewFinder.findChildView(content, R.id.brightnessInt);
                        if (textView2 != null) {

                            resourceMissingId = R.id.hue;
                            Slider hue = (Slider) ViewFinder.findChildView(content, R.id.hue);
                            if (hue != null) {

                                resourceMissingId = R.id.hueInt;
                                TextView textView3 = (TextView) ViewFinder.findChildView(content, R.id.hueInt);
                                if (textView3 != null) {

                                    resourceMissingId = R.id.saturation;
                                    Slider slider3 = (Slider) ViewFinder.findChildView(content, R.id.saturation);
                                    if (slider3 != null) {

                                        resourceMissingId = R.id.saturationInt;
                                        TextView textView4 = (TextView) ViewFinder.findChildView(content, R.id.saturationInt);
                                        if (textView4 != null) {

                                            // Fields are assigned only after all nine views are
                                            // found; if any is missing they all stay null.
                                            this.alphaSlider = alpha;
                                            this.hue = hue;
                                            this.hueValueText = textView3;
                                            this.saturation = slider3;
                                            this.saturationValueText = textView4;
                                            this.brightness = brightness;
                                            this.brightnessValueText = textView2;

                                            // One listener instance is shared by all three
                                            // sliders.
                                            HsvSliderListener sliderListener = new HsvSliderListener(this, (byte) 0);
                                            hue.a(sliderListener);

                                            Slider slider5 = this.saturation;
                                            if (slider5 == null) {
                                                Checks.throwUninitialized("saturation");
                                                throw null;
                                            }
                                            slider5.a(sliderListener);

                                            Slider slider6 = this.brightness;
                                            if (slider6 == null) {
                                                Checks.throwUninitialized("brightness");
                                                throw null;
                                            }
                                            slider6.a(sliderListener);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The layout stays attached with the fields unset, so later calls to updateColor or
        // getColor throw the uninitialized error.
        String resourcesName = content.getResources().getResourceName(resourceMissingId);
        ErrorReporter.report("Missing required view with ID: ".concat(resourcesName));
    }

    @Override
    public void refresh() {
        // The base refresh runs first, then the tracks are repainted from the current values.
        super.refresh();
        updateGradients();
    }

    public void updateGradients() {
        Slider slider = this.hue;
        if (slider == null) {
            Checks.throwUninitialized("hue");
            throw null;
        }

        // Thirteen stops every 30°, from 0 to 360, at the current saturation and brightness, so
        // the track starts and ends on the same red hue.
        setSliderBackground(slider, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
            Color.HSVToColor(new float[]{0.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{1.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{2.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{3.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{4.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{5.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{6.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{7.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{8.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{9.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{10.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{11.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
            Color.HSVToColor(new float[]{12.0f * 30.0f, this.saturation.getValue() / 255.0f, this.brightness.getValue() / 255.0f}), 
        }));

        Slider slider2 = this.saturation;
        if (slider2 == null) {
            Checks.throwUninitialized("saturation");
            throw null;
        }
        // Runs from grey (saturation 0) to full saturation at the current hue and brightness.
        setSliderBackground(slider2, new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{
                Color.HSVToColor(new float[]{this.hue.getValue(), 0.0f, this.brightness.getValue() / 255.0f}),
                Color.HSVToColor(new float[]{this.hue.getValue(), 1.0f, this.brightness.getValue() / 255.0f})
            }
        ));

        Slider slider3 = this.brightness;
        if (slider3 == null) {
            Checks.throwUninitialized("brightness");
            throw null;
        }
        // Runs from black (value 0) to full brightness at the current hue and saturation.
        setSliderBackground(slider3, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
            Color.HSVToColor(new float[]{this.hue.getValue(), this.saturation.getValue() / 255.0f, 0.0f}), 
            Color.HSVToColor(new float[]{this.hue.getValue(), this.saturation.getValue() / 255.0f, 1.0f})
        }));
    }

    @Override
    public int getColor() {
        Slider slider = this.hue;
        if (slider == null) {
            Checks.throwUninitialized("hue");
            throw null;
        }
        float value = slider.getValue();
        Slider slider2 = this.saturation;
        if (slider2 == null) {
            Checks.throwUninitialized("saturation");
            throw null;
        }
        // Dividing by 255 reverses the scaling done in updateColor, so a slider value of 127.5
        // becomes 0.5.
        float value2 = slider2.getValue() / 255.0f;
        Slider slider3 = this.brightness;
        if (slider3 == null) {
            Checks.throwUninitialized("brightness");
            throw null;
        }
        int HSVToColor = Color.HSVToColor(new float[]{value, value2, slider3.getValue() / 255.0f});
        // The mask 0x00FFFFFF keeps the RGB bits and the base alpha replaces the top byte; alpha
        // 128 with 0xFFFF0000 gives 0x80FF0000.
        return getColorAlpha() << 24 | (HSVToColor & 16777215);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setColor(int color) {
        // Setting a colour programmatically always passes false for the named-colour flag.
        updateColor(color, false);
    }

    public void setName(String str) {
        // The getClass() call throws NullPointerException for a null name before it is stored.
        str.getClass();
        this.name = str;
    }

    public HsvColorPicker(Context context) {
        // No child views exist after construction; inflateLayout has to run before any colour
        // call.
        super(context);
    }
}
