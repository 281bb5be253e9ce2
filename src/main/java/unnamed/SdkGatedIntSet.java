package unnamed;

import android.os.Build;

import com.google.common.collect.ImmutableSet;

/**
 * The set is fixed once at class initialisation from the SDK level: four values below 32, eighteen
 * from 32 on.
 */
public abstract class SdkGatedIntSet {
    public static final ImmutableSet values;

    static {
        ImmutableSet set;
        Integer num = 4;
        Integer num2 = 12;
        Integer num3 = 252;
        Integer num4 = 6396;
        int i = Build.VERSION.SDK_INT;
        // Platform 32 and later accepts a larger set of values
        if (i < 32) {
            set = ImmutableSet.of(num2, num3, num4, num);
        } else {
            Integer num5 = 3145980;
            Integer num6 = 82172;
            Integer[] more = {737532, 9126140, 33904892, 202070268, 744444, 67108860, 743676, 3152124, 88316, 81980,
                    205215996, 3890172};
            // Eighteen slots: the first six hold the single values and the twelve from more are
            // copied in from index 6. Changing the length of more means changing the copy count
            // and the array size with it.
            Object[] elements = new Object[18];
            elements[0] = num2;
            elements[1] = num3;
            elements[2] = num4;
            elements[3] = num;
            elements[4] = num5;
            elements[5] = num6;
            System.arraycopy(more, 0, elements, 6, 12);
            set = ImmutableSet.copyOf(elements);
        }
        values = set;
    }
}
