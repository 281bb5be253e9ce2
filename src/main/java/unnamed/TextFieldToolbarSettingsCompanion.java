package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion of TextFieldToolbarSettings: hands out its serializer. */
public final class TextFieldToolbarSettingsCompanion {
    public final KSerializer serializer() {
        return TextFieldToolbarSettingsSerializer.INSTANCE;
    }
}
