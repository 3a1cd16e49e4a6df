// Stand-in for Google Maps' SupportMapFragment: a plain fragment whose view draws the markers; dragging pans the camera, a tap clicks a marker.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        map = view.map;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Calls back on the main thread once the map view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        getView().post(() -> callback.onMapReady(readyMap));
    }

    private static final class MapView extends View {
        final GoogleMap map = new GoogleMap(this);
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        MapView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A plain fill with markers replaces the library's map tiles. No tiles, info windows
            // or map controls are drawn here.
            canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE0));
            Projection projection = map.getProjection();
            float density = getResources().getDisplayMetrics().density;
            for (Marker marker : map.getMarkers()) {
                if (!marker.isVisible() || marker.getPosition() == null) {
                    continue;
                }
                Point p = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIconBitmap();
                if (icon == null) {
                    paint.setColor(Color.RED);
                    // The default pin is a red circle here, not the library's marker image.
                    canvas.drawCircle(p.x, p.y - 12 * density, 12 * density, paint);
                } else {
                    canvas.save();
                    canvas.rotate(marker.getRotation(), p.x, p.y);
                    canvas.drawBitmap(icon, p.x - marker.getAnchorU() * icon.getWidth(),
                            p.y - marker.getAnchorV() * icon.getHeight(), null);
                    canvas.restore();
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only one-finger drag and tap are handled. Pinch, double-tap zoom and rotation, which
            // the library's map supports, do nothing here.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        Projection projection = map.getProjection();
                        Point target = projection.toScreenLocation(map.getCameraPosition().target);
                        target.offset(Math.round(lastX - event.getX()), Math.round(lastY - event.getY()));
                        CameraPosition camera = map.getCameraPosition();
                        map.setCamera(new CameraPosition(projection.fromScreenLocation(target), camera.zoom,
                                camera.tilt, camera.bearing));
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        // No fling follows a drag, so idle fires as soon as the finger lifts,
                        // unlike the library, where the camera can keep moving first.
                        map.cameraIdle();
                    } else {
                        Marker hit = markerAt(event.getX(), event.getY());
                        if (hit != null) {
                            map.clickMarker(hit);
                        }
                        performClick();
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        /** The topmost visible marker whose icon (or a 24dp circle for the default pin) covers the point. */
        private Marker markerAt(float x, float y) {
            Projection projection = map.getProjection();
            float radius = 24 * getResources().getDisplayMetrics().density;
            List<Marker> markers = map.getMarkers();
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                if (!marker.isVisible() || marker.getPosition() == null) {
                    continue;
                }
                Point p = projection.toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIconBitmap();
                if (icon == null ? Math.hypot(x - p.x, y - p.y) <= radius
                        : x >= p.x - marker.getAnchorU() * icon.getWidth()
                        && x <= p.x + (1 - marker.getAnchorU()) * icon.getWidth()
                        && y >= p.y - marker.getAnchorV() * icon.getHeight()
                        && y <= p.y + (1 - marker.getAnchorV()) * icon.getHeight()) {
                    return marker;
                }
            }
            return null;
        }
    }
}
