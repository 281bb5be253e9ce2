/*
 * Immutable holder pairing a Timeline with an int index and a long stamp.
 */
package unnamed;

public final class RankedItem {
	public final Timeline target;
	public final int index;
	public final long stamp;

	public RankedItem(Timeline target, int index, long stamp) {
		this.target = target;
		this.index = index;
		this.stamp = stamp;
	}
}
