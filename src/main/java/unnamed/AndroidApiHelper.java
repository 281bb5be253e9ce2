/*
 * Groups stateless static calls into Android platform APIs (text line height, activity options,
 * surface lifecycle, velocity tracking, fling thresholds, job scheduler namespaces, accessibility
 * node data). Alongside them is one routine that copies a Gainmap's parameters into a shader
 * program's uniforms. Apart from that routine, each method just forwards its arguments and returns
 * the platform's result.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.job.JobScheduler;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.media3.common.util.GlUtil;

public abstract class AndroidApiHelper {

  /**
   * Sets three integer flags, then the log ratios, epsilons, gamma and display ratios, then checks
   * for a GL error; the strings passed are the uniform names set on the program.
   */
  public static void setGainmapUniforms(GlShaderProgram program, Gainmap gainmap)
          throws GlUtil.GlException {
    // Flag is 1 only when the gainmap bitmap's config is ALPHA_8, and 0 for every other config.
    boolean gainmapIsAlpha = gainmap.getGainmapContents().getConfig() == Bitmap.Config.ALPHA_8;
    float[] gamma = gainmap.getGamma();
    // Exact float comparison: gamma {1,1,1} gives true, while {1,1,0.9999} counts as having gamma.
    boolean noGamma =
            gamma[0] == 1.0f && gamma[1] == 1.0f && gamma[2] == 1.0f
                    ? true
                    : false;
    // All three of gamma, max ratio and min ratio must be equal across their first three entries;
    // e.g. gamma {2,2,2}, min {1,1,1} and max {4,4,4} give true, but max {4,4,3} gives false.
    boolean useSingleChannelGainmap =
            isUniform(gamma) && isUniform(gainmap.getRatioMax()) && isUniform(gainmap.getRatioMin())
                    ? true
                    : false;
    program.setIntUniform(gainmapIsAlpha ? 1 : 0, "uGainmapIsAlpha");
    program.setIntUniform(noGamma ? 1 : 0, "uNoGamma");
    program.setIntUniform(useSingleChannelGainmap ? 1 : 0, "uSingleChannel");

    // Ratios are sent as natural logs; a ratio of 1.0 becomes 0.0, a ratio of 0 becomes negative
    // infinity, and a negative ratio becomes NaN.
    float[] minRatio = gainmap.getRatioMin();
    program.setFloatsUniform(
            "uLogRatioMin",
            new float[] {(float) Math.log(minRatio[0]), (float) Math.log(minRatio[1]), (float) Math.log(minRatio[2])});

    float[] maxRatio = gainmap.getRatioMax();
    program.setFloatsUniform(
            "uLogRatioMax",
            new float[] {(float) Math.log(maxRatio[0]), (float) Math.log(maxRatio[1]), (float) Math.log(maxRatio[2])});
    program.setFloatsUniform("uEpsilonSdr", gainmap.getEpsilonSdr());
    program.setFloatsUniform("uEpsilonHdr", gainmap.getEpsilonHdr());
    program.setFloatsUniform("uGainmapGamma", gamma);
    program.setFloatUniform("uDisplayRatioHdr", gainmap.getDisplayRatioForFullHdr());
    program.setFloatUniform("uDisplayRatioSdr", gainmap.getMinDisplayRatioForHdrTransition());
    // Checks for a GL error once, after every uniform has been set, rather than after each call.
    GlChecks.checkGlError();
  }

  /**
   * True when the first three entries are exactly equal; entries past the third are ignored, and
   * an array shorter than three throws ArrayIndexOutOfBoundsException.
   */
  public static boolean isUniform(float[] value) {
    return value[0] == value[1] && value[1] == value[2] ? true : false;
  }

  public static void setLineHeight(TextView textView, int unit, float lineHeight) {
    textView.setLineHeight(unit, lineHeight);
  }

  public static void disableShareIdentity(ActivityOptions activityOptions) {
    activityOptions.setShareIdentityEnabled(false);
  }

  public static void setLifecycleFollowsAttachment(SurfaceView surfaceView) {
    surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
  }

  public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
    return velocityTracker.getAxisVelocity(axis);
  }

  public static int getScaledMinimumFlingVelocity(
          ViewConfiguration viewConfiguration, int strategy, int type, int axis) {
    // The three int arguments are forwarded in the order received, with no checking or remapping.
    return viewConfiguration.getScaledMinimumFlingVelocity( strategy,  type,axis);
  }

  public static int getScaledMaximumFlingVelocity(
          ViewConfiguration viewConfiguration, int strategy, int type, int axis) {
    return viewConfiguration.getScaledMaximumFlingVelocity( strategy,  type,axis);
  }

  public static JobScheduler jobSchedulerForWork(JobScheduler jobScheduler) {

    // Returns a scheduler bound to one fixed namespace, so jobs scheduled or queried through it
    // are kept apart from the app's other jobs.
    jobScheduler = jobScheduler.forNamespace("androidx.work.systemjobscheduler");

    return jobScheduler;
  }


  public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo info) {
    return info.isAccessibilityDataSensitive();
  }

  public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
    return info.getContainerTitle();
  }


  public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
  }



  /**
   * Fills the caller's Rect instead of returning a new one, so the caller owns and can reuse the
   * rectangle.
   */
  public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect outBounds) {
    info.getBoundsInWindow(outBounds);
  }

}
