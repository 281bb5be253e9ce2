package unnamed;

/**
 * The supertype ErrorReporter extends. Nothing calls a member of it, so it declares none.
 */
public interface TimingLogger {
}
