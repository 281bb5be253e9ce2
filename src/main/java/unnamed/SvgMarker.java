/*
 * Holds the attributes of an SVG marker element: reference point, size, orient value and whether a
 * viewBox was given.
 */
package unnamed;

public final class SvgMarker extends SvgContainerBase implements SvgElement
{
   public com.caverock.androidsvg.j refX;
   public com.caverock.androidsvg.j refY;
   public com.caverock.androidsvg.j markerWidth;
   public com.caverock.androidsvg.j markerHeight;
   public Float      orient;
   public boolean     hasViewBox;


   @Override
   public final String getElementName()
   {
      return "marker";
   }
}
