/*
 * Item base with a default type id and the simple class name as its text.
 */
package unnamed;

public abstract class BaseItem {

  public int getTypeId(){
    return ItemTypes.DEFAULT_TYPE;
  }

  @Override
  public final String toString() {
    return getClass().getSimpleName();
  }
}
