/*
 * Interface of two void methods: a takes a zc4, and b takes a pb6, a pt1 and a qf6.
 */
package unnamed;

public interface dh5 {
    void a(zc4 data);

    void b(pb6 adjuster, pt1 output, qf6 generator);
}
