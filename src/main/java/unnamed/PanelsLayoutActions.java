/*
 * Calls one of three OverlappingPanelsLayout methods with a boolean fixed at construction, chosen
 * by a byte tag, and returns qk6.a once that call completes.
 */
package unnamed;

import com.discord.panels.OverlappingPanelsLayout;

public final class PanelsLayoutActions implements y62 {
    public final byte id;
    public final boolean open;
    public final OverlappingPanelsLayout layout;

    public PanelsLayoutActions(OverlappingPanelsLayout layout, boolean z, byte b) {
        this.id = b;
        this.layout = layout;
        this.open = z;
    }

    @Override
    public final Object f() {
        byte b = this.id;
        qk6 unit = qk6.a;
        boolean open = this.open;
        OverlappingPanelsLayout layout = this.layout;
        // Tag 0 calls f, tag 1 calls a, and any other tag calls h, each with the same open flag.
        switch (b) {
            case 0:
                int i = OverlappingPanelsLayout.d0;
                layout.f(open);
                return unit;
            case 1:
                int i2 = OverlappingPanelsLayout.d0;
                layout.a(open);
                return unit;
            default:
                int i3 = OverlappingPanelsLayout.d0;
                layout.h(open);
                return unit;
        }
    }
}
