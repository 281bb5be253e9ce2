/*
 * Holds five lists given at construction and sets up two lazy values. Each is built by a
 * LazyInitializer bound to this object with index 0 or 1.
 */
package unnamed;

import java.util.List;

public final class LazyLists {
    public final List colors;
    public List lightColors;
    public final List seeds;
    public final List tertiaryColors;
    public List tonalPalettes;
    public final ValueHolder tonalPalettesLazy;
    public final ValueHolder lightColorsLazy;

    public LazyLists(List list, List list2, List list3, List list4, List list5) {
        this.seeds = list;
        this.colors = list2;
        this.tertiaryColors = list3;
        this.tonalPalettes = list4;
        this.lightColors = list5;
        // The initializers get this before the constructor ends, but kotlin.LazyKt.lazy runs them
        // only on first access, by which time every field is set.
        this.tonalPalettesLazy = kotlin.LazyKt.lazy(new LazyInitializer(this, 0));
        this.lightColorsLazy = kotlin.LazyKt.lazy(new LazyInitializer(this, 1));
    }
}
