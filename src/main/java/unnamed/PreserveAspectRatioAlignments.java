/*
 * Static lookup from SVG preserveAspectRatio alignment keywords to the androidsvg Alignment enum,
 * filled once when the class initializes.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;

import java.util.HashMap;

public abstract class PreserveAspectRatioAlignments {

  /**
   * Holds ten entries keyed by case-sensitive keyword spellings, so any other spelling, such as
   * xmidymid, gets null from get.
   */
  public static final HashMap<String, PreserveAspectRatio.Alignment> ALIGNMENTS = new HashMap<>(10);

  static {
    ALIGNMENTS.put("none", PreserveAspectRatio.Alignment.none);
    ALIGNMENTS.put("xMinYMin", PreserveAspectRatio.Alignment.xMinYMin);
    ALIGNMENTS.put("xMidYMin", PreserveAspectRatio.Alignment.xMidYMin);
    ALIGNMENTS.put("xMaxYMin", PreserveAspectRatio.Alignment.xMaxYMin);
    ALIGNMENTS.put("xMinYMid", PreserveAspectRatio.Alignment.xMinYMid);
    ALIGNMENTS.put("xMidYMid", PreserveAspectRatio.Alignment.xMidYMid);
    ALIGNMENTS.put("xMaxYMid", PreserveAspectRatio.Alignment.xMaxYMid);
    ALIGNMENTS.put("xMinYMax", PreserveAspectRatio.Alignment.xMinYMax);
    ALIGNMENTS.put("xMidYMax", PreserveAspectRatio.Alignment.xMidYMax);
    ALIGNMENTS.put("xMaxYMax", PreserveAspectRatio.Alignment.xMaxYMax);
  }
}
