package unnamed;

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * Builds, on first use, the serializer of one list field of TextFieldToolbarSettings; the code
 * names the field: 4 toolbarOptions, 5 hiddenOptions, both lists of TextFieldToolbarOption.
 */
public final class LazySerializerFactory implements Function0 {
    public final byte code;

    public LazySerializerFactory(byte code) {
        this.code = code;
    }

    @Override
    public Object invoke() {
        switch (code) {
            case 4:
            case 5:
                return new ArrayListSerializer(TextFieldToolbarOption.Companion.serializer());
            default:
                throw new IllegalArgumentException("No serializer for code " + code);
        }
    }
}
