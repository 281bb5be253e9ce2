/*
 * Static table giving each PostType ordinal a switch case number from 1 to 4, with 0 for other
 * constants. Each NoSuchFieldError catch lets the class load when that constant does not exist at
 * runtime.
 */
package unnamed;

import com.quarerix.summit.api.utils.PostType;

public abstract class PostTypeSwitchMap {
    public static final int[] $SwitchMap$com$quarerix$summit$api$utils$PostType;

    static {
        int[] map = new int[PostType.values().length];
        try {
            map[PostType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PostType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PostType.Text.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PostType.Link.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quarerix$summit$api$utils$PostType = map;
    }
}
