/*
 * Tracks network state through the system connectivity service. startTracking registers a callback
 * built around this tracker, stopTracking removes it, and getInitialState computes a state from
 * the manager and the connected flag. Registration and removal failures are logged instead of
 * thrown, so a caller gets no error when tracking fails to start or stop.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityNetworkTracker extends StateTracker {
   public final ConnectivityManager connectivityManager;
   public final NetworkStateCallback networkCallback;
   /**
    * Volatile so that a write made on one thread is seen by getInitialState on another without
    * holding lock.
    */
   public volatile boolean connected;
   public final Object lock;

   public ConnectivityNetworkTracker(Context context, TaskRunner taskExecutor) {
      super(context, taskExecutor);
      Object systemService = ((Context)this.appContext).getSystemService("connectivity");
      // Throws NullPointerException here if the connectivity service is unavailable, before the
      // cast runs.
      systemService.getClass();
      this.connectivityManager = (ConnectivityManager)systemService;
      this.lock = new Object();
      this.networkCallback = new NetworkStateCallback(this);
   }

   @Override
   public final Object getInitialState() {
      return NetworkStateHelper.getNetworkState(this.connectivityManager, this.connected);
   }

   @Override
   public final void startTracking() {
      try {
         WorkLogger logger = WorkLogger.get();
         String tag = NetworkStateHelper.TAG;
         logger.getClass();
         ConnectivityCompat.registerDefaultNetworkCallback(this.connectivityManager, this.networkCallback);
      } catch (IllegalArgumentException e) {
         // Logged rather than rethrown, so the tracker goes on without a registered callback;
         // SecurityException below is handled the same way.
         WorkLogger.get().error(NetworkStateHelper.TAG, "Received exception while registering network callback", e);
      } catch (SecurityException e) {
         WorkLogger.get().error(NetworkStateHelper.TAG, "Received exception while registering network callback", e);
      }
   }

   @Override
   public final void stopTracking() {
      try {
         WorkLogger logger = WorkLogger.get();
         String tag = NetworkStateHelper.TAG;
         logger.getClass();
         // Removes the same callback instance that startTracking registered, which is why it is
         // kept in a final field.
         this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
      } catch (IllegalArgumentException e) {
         WorkLogger.get().error(NetworkStateHelper.TAG, "Received exception while unregistering network callback", e);
      } catch (SecurityException e) {
         WorkLogger.get().error(NetworkStateHelper.TAG, "Received exception while unregistering network callback", e);
      }
   }
}
