/*
 * Forwards each ArrayMap it receives to the host, binding the item when mode is 0 and unbinding it
 * for any other mode, then returns Unit. A null map throws at the getClass call.
 */
package unnamed;

import kotlin.Unit;

public final class ItemConsumer implements Transform {
    public final int mode;
    public final Presenter host;
    public final FilterHolder item;
    
    public ItemConsumer(final Presenter host, final FilterHolder item, final int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }
    
    @Override
    public final Object apply(Object o) {
    int mode = this.mode;
    Unit unit = Unit.INSTANCE;
    FilterHolder item = this.item;
    Presenter host = this.host;
    ArrayMap arrayMap = (ArrayMap)o;
    switch (mode) {
  case 0:{arrayMap.getClass();
    host.bind(item, arrayMap);
    break;}default:{arrayMap.getClass();
    host.unbind(item, arrayMap);}}
    return unit;
    }
}
