package unnamed;

import kotlin.Unit;

/**
 * Routes each FilterHolder to one of the presenter's two handlers, together with the stored
 * subscriber, and picks the handler by kind.
 */
public final class DispatchingConsumer implements Transform {
    public final int kind;
    public final Presenter handlers;
    public final Subscriber sink;

    public DispatchingConsumer(Presenter presenter, Subscriber subscriber, int i) {
        this.kind = i;
        this.handlers = presenter;
        this.sink = subscriber;
    }

    @Override // unnamed.Transform
    public final Object apply2(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Subscriber subscriber = this.sink;
        Presenter presenter = this.handlers;
        FilterHolder filterHolder = (FilterHolder) obj;
        // Kind 0 goes to alternateHandler and any other kind to primaryHandler. A null holder
        // throws at getClass, and Unit is returned in both cases.
        switch (i) {
            case 0:
                filterHolder.getClass();
                presenter.alternateHandler.handle(filterHolder, subscriber);
                return unit;
            default:
                filterHolder.getClass();
                presenter.primaryHandler.handle(filterHolder, subscriber);
                return unit;
        }
    }
}
