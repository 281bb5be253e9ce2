package unnamed;

/**
 * Kind 4: registered with the host activity while a bottom menu is shown; when the window's
 * insets change it runs the menu's inset action again (dismissCallback).
 */
public final class ScrollListener2 implements Runnable {
    public final BottomMenu menu;
    public final byte kind;

    public ScrollListener2(BottomMenu menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        menu.dismissCallback.get();
    }
}
