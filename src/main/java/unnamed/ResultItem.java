/*
 * Holds one result entry: the track group at the given index in the collection, plus its position
 * and label.
 */
package unnamed;

public final class ResultItem {
    public final int position;
    public final String label;
    public final TrackGroupInfo item;

    public ResultItem(final TrackCollection tracks, final int index, final int position, final String s) {
        this.item = (TrackGroupInfo)tracks.groups.get(index);
        this.position = position;
        this.label = s;
    }
}
