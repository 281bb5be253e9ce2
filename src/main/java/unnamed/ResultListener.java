/*
 * Callback that hands a Database result to its implementer through onResult.
 */
package unnamed;

public interface ResultListener {
   void onResult(Database result);
}
