/*
 * Holds a WorkManager Logger tag built by the prefix helper from "InputMerger".
 */
package unnamed;

import androidx.work.Logger;

public abstract class LogTags
{
    public static final String TAG = Logger.tagWithPrefix("InputMerger");
}
