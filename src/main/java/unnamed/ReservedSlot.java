/*
 * Slot subtype that adds no members, so it differs from Slot only by its type.
 */
package unnamed;

public final class ReservedSlot extends Slot {
}
