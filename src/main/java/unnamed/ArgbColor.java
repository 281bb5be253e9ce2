/*
 * Immutable color stored as one packed 32-bit ARGB int, with transparent and opaque black
 * constants.
 */
package unnamed;

public final class ArgbColor extends ColorBase {
  public static final ArgbColor TRANSPARENT;
  public static final ArgbColor BLACK;

  static {
    ArgbColor transparent = new ArgbColor(0);
    TRANSPARENT = transparent;
    // -16777216 is 0xFF000000, which is alpha 255 with zero RGB.
    ArgbColor black = new ArgbColor(-16777216);
    BLACK = black;
  }

  public final int argb;

  public ArgbColor(int argb) {
    this.argb = argb;
  }

  @Override
  public final String toString() {
    // %08x pads to eight digits, for example #00000000.
    return String.format("#%08x", Integer.valueOf(this.argb));
  }
}
