/*
 * Static factories for two platform builders: a Font.Builder seeded from an existing Font, and a
 * ContentInfo.Builder for clip data with a source code. Each call returns a new builder.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.view.ContentInfo;

public abstract class FontAndContentInfoBuilders {
    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
