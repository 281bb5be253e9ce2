/*
 * Map view backed by one MapDelegate: the delegate itself is returned as both the entry set and
 * the key set view, and get forwards to it.
 */
package unnamed;

public final class MapWrapper extends AbstractMapView implements MapView {
    public final MapDelegate map;

    public MapWrapper(MapDelegate map) {
        this.map = map;
    }

    @Override
    public final EntrySetView getEntries() {
        return map;
    }

    @Override
    public final KeySetView getKeys() {
        return map;
    }

    @Override
    public final Object get(Object obj) {
        return this.map.get(obj);
    }
}
