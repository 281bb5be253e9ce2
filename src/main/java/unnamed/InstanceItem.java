/*
 * An instance name wrapped as a value: equality, hash and text all follow the name.
 */
package unnamed;

import java.util.Objects;

/** An instance of the instance picker's list, by its domain name. */
public final class InstanceItem {
    public final String name;

    public InstanceItem(String name) {
        // Rejects a null name with a NullPointerException, which lets hashCode call name.hashCode
        // without a check.
        name.getClass();
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof InstanceItem && Objects.equals(name, ((InstanceItem) other).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "InstanceItem(name=" + name + ")";
    }
}
