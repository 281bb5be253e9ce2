/*
 * Lookup tables from enum ordinal to a fixed case number, starting at 1, for RenderingFormat and
 * ParameterNameRenderingPolicy, built once when the class loads.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat;

public abstract class RenderingSwitchMaps {
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$renderer$RenderingFormat;
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$renderer$ParameterNameRenderingPolicy;

   static {
      // Each array is sized by the enum's constants at run time; a constant missing then is
      // skipped through NoSuchFieldError, and its slot stays 0.
      int[] formatMap = new int[RenderingFormat.values().length];
      try {
         formatMap[RenderingFormat.PLAIN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         formatMap[RenderingFormat.HTML.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlin$reflect$jvm$internal$impl$renderer$RenderingFormat = formatMap;
      int[] policyMap = new int[ParameterNameRenderingPolicy.values().length];
      try {
         // ALL maps to 1, ONLY_NON_SYNTHESIZED to 2 and NONE to 3, whatever their ordinals are.
         policyMap[ParameterNameRenderingPolicy.ALL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         policyMap[ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         policyMap[ParameterNameRenderingPolicy.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlin$reflect$jvm$internal$impl$renderer$ParameterNameRenderingPolicy = policyMap;
   }
}
