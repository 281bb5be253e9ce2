/*
 * Extends BaseCallback with one method that receives the Throwable describing an error.
 */
package unnamed;

public interface ErrorCallback extends BaseCallback {
    void onError(Throwable throwable);
}
