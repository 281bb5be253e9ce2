/*
 * Keeps an AudioRouteState2 in step with system audio device changes. Added devices only trigger a
 * refresh. Removal first clears selectedDevice when HandlerFactory.contains finds it among the
 * removed devices, then refreshes.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioRouteCallback extends AudioDeviceCallback {

  public final AudioRouteState2 router;

  public AudioRouteCallback(AudioRouteState2 router) {
    super();
    this.router = router;
  }

  @Override
  public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
    router.refresh();
  }

  @Override
  public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
    AudioRouteState2 __router = router;
    if (HandlerFactory.contains((AudioDeviceInfo) __router.selectedDevice, removedDevices)) {
      __router.selectedDevice = null;
    }
    __router.refresh();
  }
}
