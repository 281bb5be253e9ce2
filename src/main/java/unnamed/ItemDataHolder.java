/*
 * Contract for objects that carry a MenuItemEntry, replaced through the setter and read back
 * through the getter.
 */
package unnamed;

public interface ItemDataHolder {
    void setItemData(MenuItemEntry itemData);

    MenuItemEntry getItemData();
}
