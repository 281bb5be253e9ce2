/*
 * Tile state whose tag name is always "view".
 */
package unnamed;

public final class ViewTagLabel extends BaseTileState implements TagNamed {
    @Override
    public final String getTagName() {
        return "view";
    }
}
