/*
 * Abstract state base that adds a public tile field for subclasses.
 */
package unnamed;

public abstract class BaseTileState extends AbstractState {

    public Tile tile;
}
