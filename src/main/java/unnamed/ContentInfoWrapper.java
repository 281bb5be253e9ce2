/*
 * Exposes a ContentInfo together with its clip, source and flags.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {


	ContentInfo getContentInfo();


	ClipData getClip();


	int getSource();


	int getFlags();

}
