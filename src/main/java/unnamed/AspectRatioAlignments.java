/*
 * Lookup table from the preserveAspectRatio alignment keywords of SVG to the androidsvg alignment
 * constants. It is built once when the class loads.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;

import java.util.HashMap;

public abstract class AspectRatioAlignments {
    public static final HashMap alignments;

    static {
        // The ten keywords are put below exactly as written, so lookups are case-sensitive. For
        // example, "xmidymid" or any unknown keyword returns null from get.
        HashMap hashMap = new HashMap(10);
        alignments = hashMap;
        hashMap.put("none", PreserveAspectRatio.Alignment.none);
        hashMap.put("xMinYMin", PreserveAspectRatio.Alignment.xMinYMin);
        hashMap.put("xMidYMin", PreserveAspectRatio.Alignment.xMidYMin);
        hashMap.put("xMaxYMin", PreserveAspectRatio.Alignment.xMaxYMin);
        hashMap.put("xMinYMid", PreserveAspectRatio.Alignment.xMinYMid);
        hashMap.put("xMidYMid", PreserveAspectRatio.Alignment.xMidYMid);
        hashMap.put("xMaxYMid", PreserveAspectRatio.Alignment.xMaxYMid);
        hashMap.put("xMinYMax", PreserveAspectRatio.Alignment.xMinYMax);
        hashMap.put("xMidYMax", PreserveAspectRatio.Alignment.xMidYMax);
        hashMap.put("xMaxYMax", PreserveAspectRatio.Alignment.xMaxYMax);
    }
}
