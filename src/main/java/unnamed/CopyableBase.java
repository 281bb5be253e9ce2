/*
 * A concrete CopyableState that is built empty or from an existing state passed to the parent
 * constructor.
 */
package unnamed;

public final class CopyableBase extends CopyableState
{
    public CopyableBase() {
    }
    
    public CopyableBase(final CopyableState copyableState) {
        super(copyableState);
    }
}
