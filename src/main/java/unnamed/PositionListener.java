/*
 * Receives a position through setPosition and a reset signal through reset.
 */
package unnamed;

public interface PositionListener {
    void reset();

    void setPosition(long positionUs);
}
