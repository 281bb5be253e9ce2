package unnamed;

/** The last row of the default app chooser: leave the choice to the system. */
public final class ResolveInfoFooter {
    public static final ResolveInfoFooter INSTANCE = new ResolveInfoFooter();

    private ResolveInfoFooter() {
    }
}
