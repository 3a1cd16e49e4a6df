// Stand-in for Play services' FusedLocationProviderClient: relays Android LocationManager fixes (and mock locations) to callbacks.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Registrations are process-wide, as with the real fused provider. */
    private static final Map<LocationCallback, Registration> REGISTRATIONS = new LinkedHashMap<>();
    private static Location mockLocation;

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Registration registration = new Registration(callback, looper == null ? Looper.getMainLooper() : looper);
        // Only the priority picks providers here. High accuracy asks GPS and network; any other
        // value asks network alone. The fastest interval and max wait time are never read, unlike
        // in the fused provider.
        List<String> providers = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? java.util.Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                : Collections.singletonList(LocationManager.NETWORK_PROVIDER);
        try {
            for (String provider : providers) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, request.getInterval(),
                            request.getSmallestDisplacement(), registration, registration.looper);
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(registration);
            return Tasks.forException(e);
        }
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.put(callback, registration);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (REGISTRATIONS) {
            registration = REGISTRATIONS.remove(callback);
        }
        if (registration != null) {
            locationManager.removeUpdates(registration);
        }
        return Tasks.forResult(null);
    }

    /** The newest of the mock location and the providers' last known fixes; null when there is none. */
    public Task<Location> getLastLocation() {
        // This stub picks among the stored mock and the GPS and network last fixes by fix time
        // alone. The library returns the fused provider's own last location.
        Location best = mockLocation;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // provider missing or not permitted
            }
        }
        return Tasks.forResult(best);
    }

    /** Delivers the location to every registered callback and keeps it as the last location. */
    public Task<Void> setMockLocation(Location location) {
        // This stub delivers the fix at once without mock mode. The library fails the call unless
        // mock mode was switched on first.
        mockLocation = new Location(location);
        List<Registration> registrations;
        synchronized (REGISTRATIONS) {
            registrations = new ArrayList<>(REGISTRATIONS.values());
        }
        for (Registration registration : registrations) {
            registration.onLocationChanged(location);
        }
        return Tasks.forResult(null);
    }

    private static final class Registration implements LocationListener {
        final LocationCallback callback;
        final Looper looper;

        Registration(LocationCallback callback, Looper looper) {
            this.callback = callback;
            this.looper = looper;
        }

        @Override
        public void onLocationChanged(Location location) {
            final LocationResult result = LocationResult.create(Collections.singletonList(new Location(location)));
            new Handler(looper).post(() -> {
                synchronized (REGISTRATIONS) {
                    if (REGISTRATIONS.get(callback) != this) {
                        return;
                    }
                }
                callback.onLocationResult(result);
            });
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
