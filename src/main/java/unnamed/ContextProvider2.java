/*
 * Declares no members beyond those inherited from Supplier.
 */
package unnamed;

public abstract interface ContextProvider2 extends Supplier {

}
