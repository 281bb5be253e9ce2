package unnamed;

/**
 * The item picked in a menu, known by its id.
 */
public final class MenuChoice {
    public final int id;

    public MenuChoice(int id) {
        this.id = id;
    }
}
