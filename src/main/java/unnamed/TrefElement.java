/*
 * Models an SVG tref element, keeping its href text and the element it resolves to, which
 * getReferencedElement returns.
 */
package unnamed;

public final class TrefElement extends SvgReferenceBase implements SvgReference
{
   public String        href;

   public SvgElementRef referencedElement;


   @Override
   public final SvgElementRef getReferencedElement()
   {
      return referencedElement;
   }


   @Override
   public final String getElementName()
   {
      return "tref";
   }
}
