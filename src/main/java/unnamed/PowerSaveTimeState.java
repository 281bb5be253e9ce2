/*
 * Supplies one of two night-mode signals to a NightModeDelegate, with the constructor choosing
 * which: kind 0 watches system power-save mode, and kind 1 estimates whether it is night at the
 * device's last known location. createFilter names the broadcasts that should trigger a recheck,
 * and computeState turns the condition into 1 (off) or 2 (on). refresh asks the owner to reapply
 * night mode. The source field holds a PowerManager for kind 0 and a NightTracker for kind 1, and
 * each method casts it by kind.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import java.util.Calendar;

public final class PowerSaveTimeState extends BaseIndicator {
    public final int kind;
    public final NightModeDelegate owner;
    public final Object source;

    public PowerSaveTimeState(NightModeDelegate owner, Context context) {
        super(owner);
        this.kind = 0;
        this.owner = owner;
        // The "power" service name yields the PowerManager that computeState later queries.
        this.source = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    @Override
    public final IntentFilter createFilter() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final IntentFilter filter = new IntentFilter();
                filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return filter;
            }
            default: {
                final IntentFilter filter2 = new IntentFilter();
                // Kind 1 rechecks when the clock or time zone is changed and on every minute tick,
                // since night can begin just because time passes.
                filter2.addAction("android.intent.action.TIME_SET");
                filter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                filter2.addAction("android.intent.action.TIME_TICK");
                return filter2;
            }
        }
    }

    @Override
    public final int computeState() {
        final int kind = this.kind;
        final int n2 = 2;
        final Object source = this.source;
        switch (kind) {
            case 0: {
                // 1 means power saving is off and 2 means it is on.
                return !((PowerManager) source).isPowerSaveMode() ? 1 : n2;
            }
            default: {
                final NightTracker tracker = (NightTracker) source;
                final NightState state = (NightState) tracker.state;
                final LocationManager locationManager = (LocationManager) tracker.locationManager;
                boolean isNight;
                // The cached state is used until its update time has passed.
                if (state.nextUpdate > System.currentTimeMillis()) {
                    isNight = state.isNight;
                } else {
                    // Cache expired: look for a location fix, taking the network provider under
                    // coarse permission and GPS under fine permission; a provider that is disabled
                    // or throws yields no fix.
                    final Context context = (Context) tracker.context;
                    final int coarsePermission = PermissionChecks.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
                    Location location = null;
                    Location lastKnownLocation;
                    if (coarsePermission == 0) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                lastKnownLocation = locationManager.getLastKnownLocation("network");
                            } else {
                                lastKnownLocation = null;
                            }
                        } catch (Exception ex) {
                            lastKnownLocation = null;
                        }
                    } else {
                        lastKnownLocation = null;
                    }
                    if (PermissionChecks.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                location = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception ex) {}
                    }
                    // Prefer the newer of the two fixes.
                    if (location != null && lastKnownLocation != null
                            ? location.getTime() > lastKnownLocation.getTime() : location != null) {
                        // If only the GPS fix exists it is used; if only the network fix exists it
                        // stays as the chosen fix.
                        lastKnownLocation = location;
                    }
                    isNight = false;
                    if (lastKnownLocation != null) {
                        final long now = System.currentTimeMillis();
                        // The calculator is created lazily and shared statically, and each
                        // calculate call overwrites its sunrise, sunset and state fields, so
                        // values are read between calls.
                        if (SunCalculator.instance == null) {
                            SunCalculator.instance = new SunCalculator();
                        }
                        final SunCalculator calculator = SunCalculator.instance;
                        calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(),
                                now - 86400000L);
                        calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), now);
                        if (calculator.state == 1) {
                            isNight = true;
                        }
                        long sunrise = calculator.sunrise;
                        final long sunset = calculator.sunset;
                        calculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(),
                                now + 86400000L);
                        final long nextSunrise = calculator.sunrise;
                        long nextUpdate;
                        // The cache lasts until one minute after the next sun event: before
                        // sunrise that is today's sunrise, between sunrise and sunset it is
                        // sunset, and after sunset it is tomorrow's sunrise. For example, with
                        // sunset at 18:00 and now at 19:00, nextUpdate is tomorrow's sunrise plus
                        // 60000 ms. If either time is -1, the cache lasts 12 hours (43200000 ms).
                        if (sunrise != -1L && sunset != -1L) {
                            if (now > sunset) {
                                sunrise = nextSunrise;
                            } else if (now > sunrise) {
                                sunrise = sunset;
                            }
                            nextUpdate = sunrise + 60000L;
                        } else {
                            nextUpdate = now + 43200000L;
                        }
                        state.isNight = isNight;
                        state.nextUpdate = nextUpdate;
                    } else {
                        // With no fix at all, field 11 (Calendar.HOUR_OF_DAY) decides: hours 22
                        // through 5 count as night, and this result is not cached.
                        final int value = Calendar.getInstance().get(11);
                        if (value < 6 || value >= 22) {
                            isNight = true;
                        }
                    }
                }
                return !isNight ? 1 : n2;
            }
        }
    }

    @Override
    public final void refresh() {
        // Both kinds ask the owner to reapply night mode with the same arguments.
        switch (this.kind) {
            case 0: {
                this.owner.applyNightMode(true, true);
                return;
            }
            default: {
                this.owner.applyNightMode(true, true);
                return;
            }
        }
    }

    /**
     * Builds kind 1, which reads the tracker's cached state, context and location manager.
     */
    public PowerSaveTimeState(NightModeDelegate owner, NightTracker source) {
        super(owner);
        this.kind = 1;
        this.owner = owner;
        this.source = source;
    }
}
