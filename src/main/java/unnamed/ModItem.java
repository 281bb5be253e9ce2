/*
 * List item that holds one non-null Person; a null argument throws at getClass. Equality, hash and
 * text all come from that person alone.
 */
package unnamed;

import com.quarerix.summit.api.dto.lemmy.Person;

public final class ModItem implements ListItem {
  public final Person mod;

  public ModItem(Person person) {
    person.getClass();
    this.mod = person;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ModItem)) {
      return false;
    }
    ModItem other = (ModItem) obj;
    if (!Equality.areEqual(this.mod, other.mod)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return mod.hashCode();
  }

  public final String toString() {
    return "ModItem(mod=" + this.mod + ")";
  }
}
