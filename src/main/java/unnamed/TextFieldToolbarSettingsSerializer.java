/*
 * Converts TextFieldToolbarSettings to and from an encoded form field by field, against one shared
 * descriptor of four elements at indices 0 to 3. Writing opens a structure on the encoder, emits
 * each field only if it differs from its default or O0 forces it, then closes it. Reading loops
 * over element indices until -1 and passes a bit mask of the fields seen, with their values, to
 * the TextFieldToolbarSettings constructor.
 */
package unnamed;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TextFieldToolbarSettingsSerializer implements c92 {
    /**
     * Declared before the static block, so it already exists when the descriptor is built around
     * it.
     */
    public static final TextFieldToolbarSettingsSerializer INSTANCE = new TextFieldToolbarSettingsSerializer();
    private static final ij5 descriptor;

    static {
        // The order of the k calls fixes indices 0 to 3, which a, b and c all rely on.
        ak4 pluginGeneratedSerialDescriptor = new ak4("com.quarerix.summit.preferences.TextFieldToolbarSettings", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.k("useCustomToolbar", true);
        pluginGeneratedSerialDescriptor.k("toolbarOptions", true);
        pluginGeneratedSerialDescriptor.k("hiddenOptions", true);
        pluginGeneratedSerialDescriptor.k("showLabels", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void a(qd4 encoder, Object value) {
        TextFieldToolbarSettings settings = (TextFieldToolbarSettings) value;
        boolean showLabels = settings.showLabels;
        List hiddenOptions = settings.hiddenOptions;
        List toolbarOptions = settings.toolbarOptions;
        boolean useCustomToolbar = settings.useCustomToolbar;
        ij5 serialDesc = descriptor;
        qd4 target = encoder.i(serialDesc);
        w63[] serializers = TextFieldToolbarSettings.childSerializers;
        // Default values are only written when the encoder asks for them.
        if (target.O0(serialDesc) || useCustomToolbar) {
            target.C(serialDesc, 0, useCustomToolbar);
        }
        // toolbarOptions is skipped when sq2.I matches it against this fourteen-entry default
        // list.
        if (target.O0(serialDesc) || !sq2.I(toolbarOptions,
                ja0.x0(new TextFieldToolbarOption[]{TextFieldToolbarOption.Preview, TextFieldToolbarOption.Drafts,
                TextFieldToolbarOption.TextEmojisField, TextFieldToolbarOption.Spoiler, TextFieldToolbarOption.Bold,
                TextFieldToolbarOption.Italic, TextFieldToolbarOption.Strikethrough, TextFieldToolbarOption.Quote,
                TextFieldToolbarOption.Link, TextFieldToolbarOption.BulletedList, TextFieldToolbarOption.NumberedList,
                TextFieldToolbarOption.Sarcasm, TextFieldToolbarOption.Image, TextFieldToolbarOption.LinkApp}))) {
            target.T(serialDesc, 1, (p13) serializers[1].getValue(), toolbarOptions);
        }
        // An empty hiddenOptions matches its default, so it is written only when O0 forces it.
        if (target.O0(serialDesc) || !sq2.I(hiddenOptions, EmptyList.INSTANCE)) {
            target.T(serialDesc, 2, (p13) serializers[2].getValue(), hiddenOptions);
        }
        if (target.O0(serialDesc) || showLabels) {
            target.C(serialDesc, 3, showLabels);
        }
        // Closes the structure opened by i, after every element write.
        target.Z(serialDesc);
    }

    @Override
    public final Object b(rz0 decoder) {
        ij5 serialDesc = descriptor;
        kl0 source = decoder.t(serialDesc);
        w63[] serializers = TextFieldToolbarSettings.childSerializers;
        boolean useCustomToolbar = false;
        List toolbarOptions = null;
        List hiddenOptions = null;
        boolean showLabels = false;
        // Bit n is set when element n arrives; reading only toolbarOptions and showLabels gives 2
        // | 8 = 10.
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            // The loop accepts elements in any order and stops at -1.
            int index = source.f(serialDesc);
            if (index != -1) {
                if (index == 0) {
                    useCustomToolbar = source.z(serialDesc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    toolbarOptions = (List) source.q(serialDesc, 1, (p13) serializers[1].getValue(), toolbarOptions);
                    seenMask |= 2;
                } else if (index == 2) {
                    hiddenOptions = (List) source.q(serialDesc, 2, (p13) serializers[2].getValue(), hiddenOptions);
                    seenMask |= 4;
                } else if (index == 3) {
                    showLabels = source.z(serialDesc, 3);
                    seenMask |= 8;
                } else {
                    // An index outside 0 to 3 goes to oq3.f and decoding yields null.
                    oq3.f(index);
                    return null;
                }
            } else {
                reading = false;
            }
        }
        source.m(serialDesc);
        return new TextFieldToolbarSettings(seenMask, useCustomToolbar, toolbarOptions, hiddenOptions, showLabels);
    }

    @Override
    public final p13[] c() {
        w63[] serializers = TextFieldToolbarSettings.childSerializers;
        // Same order as the element indices: uu.a for the booleans at 0 and 3, the list
        // serializers at 1 and 2.
        return new p13[]{uu.a, (p13) serializers[1].getValue(), (p13) serializers[2].getValue(), uu.a};
    }

    @Override
    public final ij5 d() {
        return descriptor;
    }
}
