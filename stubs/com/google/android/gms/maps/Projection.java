// Stand-in for Google Maps' Projection: Web Mercator conversion between screen pixels and LatLng for one camera position.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double centerWorldX;
    private final double centerWorldY;
    private final double centerScreenX;
    private final double centerScreenY;

    Projection(LatLng target, float zoom, float density, double centerScreenX, double centerScreenY) {
        worldSize = 256.0 * density * Math.pow(2.0, zoom);
        centerWorldX = worldX(target.longitude);
        centerWorldY = worldY(target.latitude);
        this.centerScreenX = centerScreenX;
        this.centerScreenY = centerScreenY;
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(worldX(location.longitude) - centerWorldX + centerScreenX),
                (int) Math.round(worldY(location.latitude) - centerWorldY + centerScreenY));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - centerScreenX + centerWorldX;
        double y = point.y - centerScreenY + centerWorldY;
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
