package unnamed;

/**
 * Anything that reports an item count through getCount().
 */
public interface Measurable {

	int getCount();


}
