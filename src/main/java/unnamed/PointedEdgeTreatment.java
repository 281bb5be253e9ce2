/*
 * Draws an edge as a single point: the path starts left of the centre n2, rises to an apex at n2
 * and falls symmetrically to the right.
 */
package unnamed;

public final class PointedEdgeTreatment extends EdgeTreatment {
    public final float radius;

    public PointedEdgeTreatment(final float radius) {
        super(0);
        this.radius = radius - 0.001f;
    }

    @Override
    public final void getEdgePath(final float n, final float n2, final float n3, final PathBuilder pathBuilder) {
        final double radius = this.radius;
        // n4 and n5 both equal r·√2/2; for radius 10, the apex sits at y ≈ −4.14 and the end
        // points at y ≈ 2.93, 7.07 either side of n2.
        final float n4 = (float)(Math.sqrt(2.0) * radius / 2.0);
        final float n5 = (float)Math.sqrt(Math.pow(radius, 2.0) - Math.pow(n4, 2.0));
        pathBuilder.reset(n2 - n4, -(float) (Math.sqrt(2.0) * radius - radius) + n5, 270.0f, 0.0f);
        pathBuilder.lineTo(n2, -(float)(Math.sqrt(2.0) * radius - radius));
        pathBuilder.lineTo(n2 + n4, -(float)(Math.sqrt(2.0) * radius - radius) + n5);
    }
}
