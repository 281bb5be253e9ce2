/*
 * Holds CAM16 viewing parameters and builds one DEFAULT set once, when the class loads, from
 * CollectionUtils' white point, background Y and xyzToRgb matrix. The constructor only stores its
 * arguments. The static block fills the constructor by position: the background-to-white Y ratio
 * goes into the first slot, then the achromatic response, the induction value twice, 0.69, 1.0,
 * the RGB factors, fl, fl to the power 0.25, and z.
 */
package unnamed;

/**
 * Viewing conditions for CAM16.
 */
public final class CamViewingConditions {
    public final float adaptingLuminance;
    public final float backgroundRatio;
    public final float backgroundInduction;
    public final float colorfulnessInduction;
    public final float achromaticResponse;
    public final float discountingFactor;
    public final float degreeOfAdaptation;
    public final float flRoot;
    public final float brightnessFactor;
    public final float[] rgbFactors;
    public static final CamViewingConditions DEFAULT;

    static {
        // Default conditions derived from the white point and background luminance.
        float[] whitePoint = CollectionUtils.whitePoint;
        // The background Y is scaled by a fixed constant and divided by 100 to give the luminance
        // used in every later step.
        float luminance = (float) (CollectionUtils.backgroundY() * 63.66197723675813 / 100.0);
        float[][] matrix = CollectionUtils.xyzToRgb;
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        // Each RGB channel of the white point is the dot product of one matrix row with the white
        // XYZ, so red is row0[0]·X + row0[1]·Y + row0[2]·Z.
        float redX = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float redXY = row0[1] * whiteY + redX;
        float whiteZ = whitePoint[2];
        float red = row0[2] * whiteZ + redXY;
        float[] row1 = matrix[1];
        float greenX = row1[0] * whiteX;
        float greenXY = row1[1] * whiteY + greenX;
        float green = row1[2] * whiteZ + greenXY;
        float[] row2 = matrix[2];
        float blueX = whiteX * row2[0];
        float blueXY = whiteY * row2[1] + blueX;
        float blue = whiteZ * row2[2] + blueXY;
        // The degree is clamped into [0, 1]. For example, a luminance of 0 gives 1 −
        // e^(−42/92)·0.2778 ≈ 0.824, which needs no clamping.
        float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100/channel with 1 by the degree: at degree 1 it is 100/red, and at
        // degree 0 it is exactly 1.
        float redFactor = 100.0F / red * degree + 1.0F - degree;
        float greenFactor = 100.0F / green * degree + 1.0F - degree;
        float blueFactor = 100.0F / blue * degree + 1.0F - degree;
        float[] factors = {redFactor, greenFactor, blueFactor};
        // With k = 1/(5L + 1), fl mixes k⁴·L with 0.1·(1 − k⁴)²·∛(5L). At L = 0, k is 1, so fl is
        // 0.
        float k = 1.0F / (5.0F * luminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
        float ratio = CollectionUtils.backgroundY() / whitePoint[1];
        double ratioValue = ratio;
        // z is 1.48 plus the square root of the ratio, and the induction is 0.725 divided by the
        // ratio to the power 0.2.
        float z = (float) Math.sqrt(ratioValue) + 1.48F;
        float induction = 0.725F / (float) Math.pow(ratioValue, 0.2);
        // Each channel is scaled by its factor and fl, then raised to the power 0.42 and
        // compressed as 400x/(x + 27.13). The achromatic value weights the channels 2:1:0.05 and
        // multiplies by the induction.
        float[] adapted = {(float) Math.pow(factors[0] * fl * red / 100.0, 0.42),
                (float) Math.pow(factors[1] * fl * green / 100.0, 0.42), (float) Math.pow(factors[2] * fl * blue / 100.0, 0.42)};
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        float adaptedBlue = adapted[2];
        float[] compressed = {adaptedRed * 400.0F / (adaptedRed + 27.13F), adaptedGreen * 400.0F / (adaptedGreen + 27.13F), 400.0F * adaptedBlue / (adaptedBlue + 27.13F)};
        float weighted = compressed[0] * 2.0F + compressed[1];
        float achromatic = (compressed[2] * 0.05F + weighted) * induction;
        DEFAULT = new CamViewingConditions(ratio, achromatic, induction, induction, 0.69F, 1.0F, factors, fl, (float) Math.pow(fl, 0.25), z);
    }
    public CamViewingConditions(float adaptingLuminance, float achromaticResponse, float backgroundInduction, float colorfulnessInduction, float discountingFactor, float degreeOfAdaptation, float[] rgbFactors, float backgroundRatio, float flRoot, float brightnessFactor) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.backgroundInduction = backgroundInduction;
        this.colorfulnessInduction = colorfulnessInduction;
        this.discountingFactor = discountingFactor;
        this.degreeOfAdaptation = degreeOfAdaptation;
        // The array is stored by reference, so later changes to the caller's array show through
        // here.
        this.rgbFactors = rgbFactors;
        this.backgroundRatio = backgroundRatio;
        this.flRoot = flRoot;
        this.brightnessFactor = brightnessFactor;
    }
}
