/*
 * Holds three typed components in final fields set once by the constructor, with no checks, so any
 * of them may be null.
 */
package unnamed;

public final class ThreeTuple {
    public final FirstComponent first;
    public final SecondComponent second;
    public final ThirdComponent third;

    public ThreeTuple(FirstComponent first, SecondComponent second, ThirdComponent third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
