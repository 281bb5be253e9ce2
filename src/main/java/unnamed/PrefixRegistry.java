/*
 * Groups prefix entries by class id and matches names of the form prefix followed by a decimal
 * number. The constructor builds the class-id-to-entries map once. matchPrefix then tries the
 * entries for one class id and returns the first one whose prefix starts the name and leaves only
 * digits after it. DEFAULT is built from the four function class kinds listed in the static block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PrefixRegistry {
    public static final PrefixRegistry DEFAULT;
    public final LinkedHashMap prefixesByKind;

    static {
        PrefixRegistry registry = new PrefixRegistry(CollectionUtils.listOf(new PrefixEntry[]{FunctionClassKind.FUNCTION, SuspendFunctionClassKind.INSTANCE, KFunctionClassKind.INSTANCE, KSuspendFunctionClassKind.INSTANCE}));
        DEFAULT = registry;
    }

    public PrefixRegistry(List prefixEntries) {
        prefixEntries.getClass();
        LinkedHashMap map = new LinkedHashMap<>();
        // Entries that share a class id go into one list in input order, which is also the order
        // in which matchPrefix tries them.
        for (PrefixEntry prefix : (List<PrefixEntry>) prefixEntries) {
            ClassId classId = prefix.classId;
            Object value = map.get(classId);
            if (value == null) {
                value = new ArrayList<>();
                map.put(classId, value);
            }
            ((List) value).add(prefix);
        }

        prefixesByKind = map;
    }

    public final PrefixMatch matchPrefix(ClassId classId, String str) {
        classId.getClass();
        str.getClass();
        List<PrefixEntry> prefixes = (List) prefixesByKind.get(classId);
        if (prefixes != null) {
            for (PrefixEntry prefix : prefixes) {
                String prefixString = prefix.namePrefix;
                if (Strings.startsWith(str, prefixString, false)) {
                    String digits = str.substring(prefix.namePrefix.length());
                    Integer i = null;
                    // An empty suffix gives no match, so a bare prefix is rejected. With prefix
                    // Function, the name Function2 yields 2, while Function or FunctionX fails and
                    // the next entry is tried.
                    if (digits.length() != 0) {
                        int length = digits.length();
                        int result = 0;
                        boolean allDigits = true;
                        for (int i2 = 0; i2 < length; i2++) {
                            int digit = digits.charAt(i2) - '0';
                            if (digit < 0 || digit >= 10) {
                                allDigits = false;
                                break;
                            }
                            result = (result * 10) + digit;
                        }
                        if (allDigits) {
                            i = Integer.valueOf(result);
                        }
                    }
                    if (i != null) {
                        return new PrefixMatch(prefix, i.intValue());
                    }
                }
            }
        }
        // Null means the class id has no entries or no entry's prefix is followed only by digits.
        return null;
    }
}
