package com.gartebex.domain.usecase;

import android.location.Location;
import com.gartebex.model.Address;
import java.util.List;

/**
 * The map's current location, the device's location and the addresses nearest to the first.
 * Declared in Java so that callers may use each getter and setter as a property as well.
 */
public interface Cacheable {
    Location getCurrentLocation();
    void setCurrentLocation(Location location);
    Location getDeviceLocation();
    void setDeviceLocation(Location location);
    /**
     * This one has no setter; the nearest addresses can only be read.
     */
    List<Address> getNearestAddresses();
}
