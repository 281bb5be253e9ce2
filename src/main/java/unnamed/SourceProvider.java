package unnamed;

/**
 * Supplies an AccountInfo source and reports whether it is valid.
 */
public interface SourceProvider {
	boolean isValid();

	AccountInfo getSource();
}
