package unnamed;

public final class g95 implements b63 {
    public static final String c;
    public static final String d;
    public final String a;
    public final int b;

    static {
        // reads mm6 first so that its static state is set up
        String utilValue = mm6.a_2;
        // Base-36 keys for indexes 0 and 1 are the strings "0" and "1".
        c = Integer.toString(0, 36);
        d = Integer.toString(1, 36);
    }

    public g95(String str, int i) {
        this.a = str;
        this.b = i;
    }
}
