/*
 * Holds a protobuf message's default instance, its encoded schema string and its object table. The
 * constructor decodes the leading flags value from the string so that getSyntax can choose the
 * syntax.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ProtoSyntax;

public final class ProtoMessageInfo {
    public final androidx.datastore.preferences.protobuf.a info;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(androidx.datastore.preferences.protobuf.g defaultInstance, String encodedInfo, Object[] objects) {
        info = defaultInstance;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        // Flags are packed 13 bits per char; chars at or above 0xD800 continue the value
        char first = encodedInfo.charAt(0);
        // The string must be non-empty, or charAt throws. A first char below 0xD800 is the whole
        // flags value.
        if (first < 55296) {
            flags = first;
            return;
        }
        // The low 13 bits of each continuation char are stacked upward. For example, chars 0xE001
        // then 2 give 1 | (2 << 13) = 16385. A string that ends during continuation throws
        // StringIndexOutOfBoundsException.
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char current = encodedInfo.charAt(index);
            if (current < 55296) {
                this.flags = value | (current << shift);
                return;
            } else {
                value |= (current & 8191) << shift;
                shift += 13;
                index = next;
            }
        }
    }

    public final ProtoSyntax getSyntax() {
        int i = this.flags;
        // Bit 1 is tested before bit 4. So flags 5 give PROTO2, flags 4 give EDITIONS, and flags 0
        // give PROTO3.
        return (i & 1) != 0 ? ProtoSyntax.PROTO2 : (i & 4) == 4 ? ProtoSyntax.EDITIONS : ProtoSyntax.PROTO3;
    }
}
