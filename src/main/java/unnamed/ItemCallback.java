package unnamed;

/**
 * Callback that reports a selected CallbackItem together with its position.
 */
public interface ItemCallback {
	void onItemSelected(CallbackItem item, int position);
}
