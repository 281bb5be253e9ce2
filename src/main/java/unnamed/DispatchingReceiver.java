/*
 * Receives a broadcast and sends it to a target object whose type depends on kind. Depending on
 * kind, it refreshes an indicator, recomputes the audio route, forwards the intent, queues a task,
 * or fires a change callback. Both kind and target are fixed when the receiver is constructed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import java.util.List;
import java.util.concurrent.Executor;

public final class DispatchingReceiver extends BroadcastReceiver {
	public final int kind;
	public final Object target;

	public DispatchingReceiver(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	// The kind selects how the target is told about the broadcast.
	@Override
	public final void onReceive(Context context, Intent intent) {
		Object obj = this.target;
		switch (this.kind) {
			case 0:
				((BaseIndicator) obj).refresh();
				return;
			case 1:
				AudioRouteState2 state = (AudioRouteState2) obj;
				// Skipping the initial sticky broadcast replayed at registration means a cached
				// old intent never triggers a route update.
				if (!isInitialStickyBroadcast()) {
					List list = state.currentDevices();
					AudioRouteConfig config = (AudioRouteConfig) state.config;
					AudioDeviceInfo device = (AudioDeviceInfo) state.routedDevice;
					UnprocessedState2 baseState = AudioRouteHelper.resolve(context, intent, config, device, list);
					state.update(baseState);
					return;
				}
				return;
			case 2:
				// Calling getClass() makes a null context or intent throw a NullPointerException
				// here, before the intent is forwarded.
				context.getClass();
				intent.getClass();
				((IntentHandler) obj).handleIntent(intent);
				return;
			case 3:
				DeviceStateTracker obj1 = (DeviceStateTracker) obj;
				Executor executor = obj1.executor;
				// The work goes to the tracker's executor instead of running inside onReceive. The
				// task captures this receiver and the context.
				ContextTask task = new ContextTask(19, this, context);
				executor.execute(task);
				return;
			// Every kind other than 0 to 3 is treated as a Callback.
			default:
				if (!isInitialStickyBroadcast()) {
					((Callback) obj).onChanged();
					return;
				}
				return;
		}
	}
}
