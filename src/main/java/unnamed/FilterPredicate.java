/*
 * Tests one object against the check chosen by kind, casting it to the type that check expects, so
 * an object of the wrong type throws ClassCastException. Kinds 0 to 5 inspect a single object.
 * Kinds 6 and 7 test an EntryGroup's entries with fresh instances of kinds 9 and 8, which check a
 * GroupEntry's primary or secondary items.
 */
package unnamed;

import java.util.Map;

public final class FilterPredicate implements ObjectPredicate {
    // Selects which check apply() performs.
    public final byte kind;

    public FilterPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object obj) {

        switch (kind) {

            case 0:

                return !((FilterEntry) obj).item.hidden;

            case 1:

                return ((Map.Entry) obj).getKey() != null;

            case 2:

                return ((String) obj) != null;

            case 3:

                return ((ValuePair) obj).first != null;

            case 4:

                return ((ValuePair) obj).second != null;

            case 5:

                MetadataFrame comment = (MetadataFrame) obj;
                return comment.domain.equals("com.apple.iTunes") && comment.description.equals("iTunSMPB");
            case 6:

                return Encoder.anyMatch(((EntryGroup) obj).entries, new FilterPredicate((byte) 9));
            case 7:
                return Encoder.anyMatch(((EntryGroup) obj).entries, new FilterPredicate((byte) 8));
            case 8:
                // The XOR with true negates isEmpty, so this holds only for a non-empty list.
                return ((GroupEntry) obj).content.secondaryItems.isEmpty() ^ true;
            default:
                return ((GroupEntry) obj).content.primaryItems.isEmpty() ^ true;
        }

    }

}
