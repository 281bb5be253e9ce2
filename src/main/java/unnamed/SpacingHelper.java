/*
 * Holds horizontal spacing and maps relative start and end values onto left and right, swapping
 * them when isRtl is set. Integer.MIN_VALUE means unset and leaves the current side unchanged.
 */
package unnamed;

public final class SpacingHelper {
    public int left;
    public int right;
    public int start;
    public int end;
    public int defaultLeft;
    public int defaultRight;
    public boolean isRtl;
    public boolean hasRelative;

    public final void setRelative(int start, int end) {
        this.start = start;
        this.end = end;
        this.hasRelative = true;
        // For example, with isRtl true, setRelative(4, 8) gives left 8 and right 4.
        if (this.isRtl) {
            if (end != Integer.MIN_VALUE) {
                this.left = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.right = start;
                return;
            }
            return;
        }
        if (start != Integer.MIN_VALUE) {
            this.left = start;
        }
        if (end != Integer.MIN_VALUE) {
            this.right = end;
        }
    }
}
